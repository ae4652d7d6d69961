/*
 * A single forward to the shared checkPermissions extension, passing the shared permissionList()
 * and the fixed value 1 unchanged.
 */
package app.wifi.common.common.permission

import androidx.fragment.app.FragmentActivity
import com.toolkit.base.common.util.checkPermissions
import com.toolkit.base.common.util.permissionList

object LocationPermission {
    /** Runs [block] with location permission, else asks for it. */
    fun checkPermission(activity: FragmentActivity, block: () -> Unit) = activity.checkPermissions(permissionList(), 1, block)
}
