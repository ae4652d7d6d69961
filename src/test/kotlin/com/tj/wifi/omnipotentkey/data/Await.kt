/*
 * Test helper that waits by polling and returns as soon as the condition holds.
 */
package com.tj.wifi.omnipotentkey.data

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (IO work finishes on other threads), at most ~10 s. */
fun awaitMain(done: () -> Boolean) {
    // Up to 200 rounds of idling the main looper, checking, then sleeping 50 ms. If the third
    // check is true, the call returns after 100 ms of sleep; one last check follows the final
    // sleep.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    assertTrue("timed out", done())
}
