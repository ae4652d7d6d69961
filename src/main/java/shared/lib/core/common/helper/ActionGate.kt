/*
 * Runs the block at once on the caller's thread, and skips it when the activity is finishing.
 */
package shared.lib.core.common.helper

import android.app.Activity

/** Runs a screen's action while the screen is still open. */
object ActionGate {
    fun runGated(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing) block()
    }
}
