/*
 * Aliases the app's preference and toast helpers, binds a callback as a view's click listener
 * (replacing any earlier one), and passes a top view to ImmersionBar.setTitleBar for the activity.
 */
package com.wifikey.common.lib.utils

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
typealias ToastHelper = com.tj.wifi.omnipotentkey.ui.main.ToastUtil

object ClickBinder {
    interface ClickCallback {
        fun onClick()
    }

    fun bindClick(view: View, callback: ClickCallback) = view.setOnClickListener { callback.onClick() }
}

object LayoutHelper {
    fun applyTopLayout(activity: Activity, top: View) = ImmersionBar.setTitleBar(activity, top)
}
