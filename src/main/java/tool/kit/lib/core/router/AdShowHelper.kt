/*
 * Hands the block to the app's afterAd extension on the activity.
 */
package tool.kit.lib.core.router

import android.app.Activity
import com.tj.wifi.omnipotentkey.ui.clean.afterAd

object AdShowHelper {
    fun showAdThen(activity: Activity, block: () -> Unit) = activity.afterAd(block)
}
