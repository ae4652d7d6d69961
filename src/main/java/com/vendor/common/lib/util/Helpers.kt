/*
 * Forwarding helpers: click binding goes through onSingleClick with the listener's onEventClick,
 * layout adjustment goes to the app's util LayoutHelper, and toasts go to the app's util
 * ToastUtils, which shows a short toast.
 */
package com.vendor.common.lib.util

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.ext.onSingleClick

object ClickBinder {
    interface ClickListener {
        fun onEventClick()
    }

    fun bind(view: View, listener: ClickListener) = view.onSingleClick(listener::onEventClick)
}

object LayoutHelper {
    fun adjustLayout(activity: Activity, view: View) = com.tj.wifi.omnipotentkey.util.LayoutHelper.adjust(activity, view)
}

object ToastUtils {
    fun showToast(msg: String) = com.tj.wifi.omnipotentkey.util.ToastUtils.show(msg)
}
