/*
 * Aliases SharedPreUtils, binds a listener's onAddClick as the view's click listener, and drives
 * ImmersionBar to fit a top view and to set non-dark status-bar text.
 */
package lib.common.base.module.utils

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils

object ClickBinder {
    interface Listener {
        fun onAddClick()
    }

    fun bind(view: View, listener: Listener) = view.setOnClickListener { listener.onAddClick() }
}

object LayoutHelper {
    fun applyTopLayout(activity: Activity, top: View) = ImmersionBar.setTitleBar(activity, top)
    fun initStatusBar(activity: Activity) = ImmersionBar.with(activity).statusBarDarkFont(false).init()
}
