/*
 * Robolectric test of the Wi-Fi security check screen. The computation scheduler is sent to the
 * main thread before the activity is built, so the check's timed Rx steps run on the main looper,
 * and seven seconds of idleFor carry the check to its end. @After resets the plugins so later
 * tests get the default schedulers.
 */
package com.tj.wifi.omnipotentkey.wifi

import android.os.Looper
import android.widget.TextView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.main.SafeSpeedJZActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SecurityCheckTest {
    @After
    fun reset() = RxJavaPlugins.reset()

    /** "开始检测" runs the three rows to "安全" and ends on "再次检测"; a tap while running only toasts. */
    @Test
    fun checkRunsThreeRowsToSafe() {
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
        val activity = Robolectric.buildActivity(SafeSpeedJZActivity::class.java).setup().get()
        val start = activity.findViewById<TextView>(R.id.tv_start)
        start.performClick()
        assertEquals("检测中", start.text)
        // This second tap lands while the label still reads 检测中.
        start.performClick()
        assertEquals("正在检测中...", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals("再次检测", start.text)
        for (id in listOf(R.id.tv_progress_name_1, R.id.tv_progress_name_2, R.id.tv_progress_name_3)) {
            assertEquals("安全", activity.findViewById<TextView>(id).text)
        }
    }
}
