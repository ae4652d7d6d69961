/*
 * navigate runs its block at once, and only while the activity is not finishing.
 */
package lib.common.base.module.router

import android.app.Activity

object ActivityRouter {
    fun navigate(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing) block()
    }
}
