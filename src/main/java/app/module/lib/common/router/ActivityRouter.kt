package app.module.lib.common.router

import android.app.Activity
import android.widget.FrameLayout
import com.jz.wifi.common.overlay.OverlayHelper

object ActivityRouter {
    /** The screen's native ad in [container]. */
    fun applyStyle(activity: Activity, container: FrameLayout) = OverlayHelper.showOverlay(activity, container)
}
