/*
 * A guard object: block runs only while isFinishing is false and is dropped otherwise.
 */
package app.ui.common.base.router

import android.app.Activity

object ActivityRouter {
    /** Runs a click action while the screen is still open. */
    fun runWhenReady(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing) block()
    }
}
