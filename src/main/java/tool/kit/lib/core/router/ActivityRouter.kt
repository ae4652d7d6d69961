package tool.kit.lib.core.router

import android.app.Activity
import com.tj.wifi.omnipotentkey.ui.clean.afterAd

object ActivityRouter {
    fun navigate(activity: Activity, block: () -> Unit) = activity.afterAd(block)
}
