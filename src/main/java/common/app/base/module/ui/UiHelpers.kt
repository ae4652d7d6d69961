/*
 * Re-exposes the app's ToastUtils, binds a listener's onClick through onSingleClick, and sends
 * layout adjustment to the app's util LayoutHelper.
 */
package common.app.base.module.ui

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.ext.onSingleClick

typealias ToastUtils = com.tj.wifi.omnipotentkey.util.ToastUtils

object ClickBinder {
    interface ClickListener {
        fun onClick()
    }

    fun bind(view: View, listener: ClickListener) = view.onSingleClick(listener::onClick)
}

object LayoutHelper {
    fun attach(activity: Activity, view: View) = com.tj.wifi.omnipotentkey.util.LayoutHelper.adjust(activity, view)
}
