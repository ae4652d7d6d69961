/*
 * guardScan checks only isFinishing and runs the block synchronously on the caller's thread.
 */
package com.wifikey.common.lib.ext

import android.app.Activity

object ScanGuard {
    /** Starts the check while the screen is still open. */
    fun guardScan(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing) block()
    }
}
