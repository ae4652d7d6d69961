/*
 * Small forwarding helpers: ClickUtils wires a callback interface to a view's click listener,
 * LayoutHelper hands the activity to titleBar and statusBarDark, and ToastUtil shows a short toast
 * from the application instance.
 */
package com.tj.wifi.omnipotentkey.utils

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.tj.wifi.omnipotentkey.app.JZMyApplication
import com.tj.wifi.omnipotentkey.ui.clean.statusBarDark
import com.tj.wifi.omnipotentkey.ui.clean.titleBar

object ClickUtils {
    interface OnClickCallback {
        fun onClick()
    }

    /**
     * setOnClickListener replaces any listener the view already had.
     */
    fun bindClick(view: View, callback: OnClickCallback) = view.setOnClickListener { callback.onClick() }
}

object LayoutHelper {
    fun bind(activity: Activity, view: View) = activity.titleBar(view)
    fun enable(activity: Activity, dark: Boolean) = activity.statusBarDark(dark)
}

object ToastUtil {
    fun show(msg: String) = Toast.makeText(JZMyApplication.instance, msg, Toast.LENGTH_SHORT).show()
}

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
