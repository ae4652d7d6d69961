/*
 * Groups a callback-style click binder, title-bar and status-bar wrappers over shared activity
 * extensions, and a SharedPrefs name for the preferences helper.
 */
package app.common.core.core.util

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.ui.clean.statusBarDark
import com.tj.wifi.omnipotentkey.ui.clean.titleBar

object ClickBinder {
    interface OnClickCallback {
        fun onClicked()
    }

    /**
     * Binding replaces any listener already on the view.
     */
    fun bind(view: View, callback: OnClickCallback) = view.setOnClickListener { callback.onClicked() }
}

object LayoutHelper {
    fun init(activity: Activity, view: View) = activity.titleBar(view)
    fun setStatusBarMode(activity: Activity, dark: Boolean) = activity.statusBarDark(dark)
}

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
