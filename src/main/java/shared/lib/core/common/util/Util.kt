/*
 * Plain click forwarding to a Listener, plus status-bar padding handed to the app's LayoutHelper.
 */
package shared.lib.core.common.util

import android.app.Activity
import android.view.View

object ClickBinder {
    interface Listener {
        fun onClick()
    }

    fun bindClick(view: View, listener: Listener) = view.setOnClickListener { listener.onClick() }
}

object LayoutHelper {
    /**
     * Fully qualified because this object's own name, LayoutHelper, hides the app class.
     */
    fun applyStatusBarPadding(activity: Activity, view: View) =
        com.tj.wifi.omnipotentkey.util.LayoutHelper.setupTitleBar(activity, view)
}
