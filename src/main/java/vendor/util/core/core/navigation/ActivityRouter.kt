/*
 * Runs the block now unless the activity is finishing; nothing is queued for later.
 */
package vendor.util.core.core.navigation

import android.app.Activity

object ActivityRouter {
    fun runWithActivity(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing) block()
    }
}
