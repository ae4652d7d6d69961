/*
 * Holds a back-button binder that calls Callback.onBack on click, wrappers for the title bar and
 * the status-bar mode, and a SharedPrefs name.
 */
package appkit.common.base.core.utils

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.ui.clean.statusBarDark
import com.tj.wifi.omnipotentkey.ui.clean.titleBar

object ClickBinder {
    interface Callback {
        fun onBack()
    }

    /**
     * The listener replaces any earlier one on the view.
     */
    fun bind(view: View, callback: Callback) = view.setOnClickListener { callback.onBack() }
}

object LayoutHelper {
    fun adjust(activity: Activity, view: View) = activity.titleBar(view)
    fun setStatusBarMode(activity: Activity, dark: Boolean) = activity.statusBarDark(dark)
}

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
