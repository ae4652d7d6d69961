/*
 * Aliases for the settings and permission utilities, a click binder built on onSingleClick, and a
 * layout call handed to the app's LayoutHelper.adjust.
 */
package toolkit.support.core.util.helper

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.ext.onSingleClick

typealias PrefsHelper = com.tj.wifi.omnipotentkey.util.SharedPreUtils
typealias PermissionUtils = lib.common.core.base.util.PermissionUtils

object ClickBinder {
    interface ClickListener {
        fun onClick()
    }

    fun bind(view: View, listener: ClickListener) = view.onSingleClick(listener::onClick)
}

object LayoutHelper {
    fun fillLayout(activity: Activity, view: View) = com.tj.wifi.omnipotentkey.util.LayoutHelper.adjust(activity, view)
}
