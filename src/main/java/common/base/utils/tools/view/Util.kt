/*
 * Forwarding helpers: ClickBinder sets a plain click listener that calls the interface,
 * LayoutHelper passes the activity to titleBar and statusBarDark, and SharedPrefs aliases the
 * app's SharedPreUtils.
 */
package common.base.utils.tools.view

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.ui.clean.statusBarDark
import com.tj.wifi.omnipotentkey.ui.clean.titleBar

object ClickBinder {
    interface OnClickListener {
        fun onClick()
    }

    fun bind(view: View, listener: OnClickListener) = view.setOnClickListener { listener.onClick() }
}

object LayoutHelper {
    fun bindLayout(activity: Activity, view: View) = activity.titleBar(view)
    fun setStatusBarMode(activity: Activity, dark: Boolean) = activity.statusBarDark(dark)
}

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
