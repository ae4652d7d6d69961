/*
 * Shows the native ad by forwarding to the overlay helper, which fills the container only when ads
 * are enabled.
 */
package app.module.lib.common.router

import android.app.Activity
import android.widget.FrameLayout
import com.jz.wifi.common.overlay.OverlayHelper

object NativeAdHelper {
    /** The screen's native ad in [container]. */
    fun showNativeAd(activity: Activity, container: FrameLayout) = OverlayHelper.showOverlay(activity, container)
}
