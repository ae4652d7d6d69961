/*
 * Permission and settings helpers plus forwards: hasPermissions passes its arguments to hasAll,
 * click binding goes through onSingleClick, and layout adjustment goes to the app's util
 * LayoutHelper.
 */
package lib.common.core.base.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.tj.wifi.omnipotentkey.ext.hasAll
import com.tj.wifi.omnipotentkey.ext.onSingleClick

typealias PrefsHelper = com.tj.wifi.omnipotentkey.util.SharedPreUtils

object PermissionUtils {
    fun hasPermissions(permissions: Array<String>, activity: Activity) = hasAll(permissions, activity)

    /** Opens this app's details page in the system settings. */
    fun openSettings(activity: Activity) = activity.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))

    fun openAppSettings(activity: Activity) = openSettings(activity)
}

object ClickBinder {
    interface ClickListener {
        fun onClick()
    }

    fun bind(view: View, listener: ClickListener) = view.onSingleClick(listener::onClick)
}

object LayoutHelper {
    fun applyStyle(activity: Activity, view: View) = com.tj.wifi.omnipotentkey.util.LayoutHelper.adjust(activity, view)
}
