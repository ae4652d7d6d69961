/*
 * Shared instances of a click binder and of a layout helper that wraps the app's titleBar and
 * statusBarDark extensions, plus a settings alias.
 */
package tool.kit.lib.core.util

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.ui.clean.statusBarDark
import com.tj.wifi.omnipotentkey.ui.clean.titleBar

class ClickBinder {
    fun setOnClick(view: View, block: () -> Unit) = view.setOnClickListener { block() }

    companion object {
        /**
         * Neither class holds state, so one eager instance serves every caller.
         */
        val instance = ClickBinder()
    }
}

class LayoutHelper {
    fun setPaddingTop(activity: Activity, view: View) = activity.titleBar(view)
    fun setStatusBarMode(activity: Activity, dark: Boolean) = activity.statusBarDark(dark)

    companion object {
        val instance = LayoutHelper()
    }
}

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
