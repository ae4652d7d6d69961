package app.wifi.common.common.permission

import androidx.fragment.app.FragmentActivity
import com.toolkit.base.common.util.checkPermissions
import com.toolkit.base.common.util.permissionList

object ActivityRouter {
    fun getLocationPermissions() = permissionList()

    /** Runs [block] with location permission, else asks for it. */
    fun checkPermission(activity: FragmentActivity, block: () -> Unit) = activity.checkPermissions(permissionList(), 1, block)

    fun showPermissionDialog(activity: FragmentActivity, permissions: Array<String>, requestCode: Int, onGranted: () -> Unit) =
        activity.checkPermissions(permissions, requestCode, onGranted)
}
