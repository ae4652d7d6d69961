/*
 * Runs block after the full-screen ad, through the activity's afterAd extension.
 */
package app.common.core.core.ads

import android.app.Activity
import com.tj.wifi.omnipotentkey.ui.clean.afterAd

object AdDisplayHelper {
    fun showAdThen(activity: Activity, block: () -> Unit) = activity.afterAd(block)
}
