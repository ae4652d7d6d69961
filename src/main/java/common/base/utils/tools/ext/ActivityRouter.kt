/*
 * runWithCheck runs its block through withPermissions with the storage permission list, and
 * runWhenReady passes it to ifAlive; both are plain forwards.
 */
package common.base.utils.tools.ext

import androidx.fragment.app.FragmentActivity
import com.tj.wifi.omnipotentkey.ui.clean.ifAlive
import com.tj.wifi.omnipotentkey.ui.clean.storagePermissions
import com.tj.wifi.omnipotentkey.ui.clean.withPermissions

object ActivityRouter {
    fun runWithCheck(activity: FragmentActivity, block: () -> Unit) = activity.withPermissions(storagePermissions(), block)

    fun runWhenReady(activity: FragmentActivity, block: () -> Unit) = activity.ifAlive(block)
}
