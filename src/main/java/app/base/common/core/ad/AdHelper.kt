/*
 * Two thin wrappers: the banner goes through the shared loadBanner helper, and the full-screen ad
 * goes through the activity's afterAd extension.
 */
package app.base.common.core.ad

import android.app.Activity
import android.widget.FrameLayout
import com.tj.wifi.omnipotentkey.ui.clean.afterAd

/** The settings screen's ads, through the ad SDK. */
object AdHelper {

    /**
     * The container gets a banner only when the shared helper's ad switches are on; otherwise it
     * stays empty.
     */
    fun loadBanner(activity: Activity, container: FrameLayout) = app.ui.dialog.common.util.loadBanner(activity, container)

    /** Shows a full-screen ad, then runs [block] once it is closed (at once when there is no ad). */
    fun showAdThen(activity: Activity, block: () -> Unit) = activity.afterAd(block)
}
