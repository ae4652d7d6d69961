/*
 * Runs the junk entry three ways. With size 0 it only shows a toast; with 334.7 it opens
 * ClearRubbishActivity, which is then either stopped during the scan or left to scan and clean
 * down to zero.
 */
package com.tj.wifi.omnipotentkey.clean

import android.view.View
import android.widget.TextView
import app.ui.dialog.common.ad.prompt.SizeDialog
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.config.JZSourceConfig
import com.tj.wifi.omnipotentkey.ui.clean.ClearRubbishActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class JunkTest : CleanTestBase() {
    @Test
    fun junkEntryScansStopsOrCleansToZero() {
        val host = tab()
        val config = JZSourceConfig.getInstance()
        config.size = 0.0
        // When size is 0.0, two OKs start no screen and the toast says there is no junk to clean.
        assertNull(click(host, R.id.rl_rubbish, 2))
        assertEquals("暂无垃圾可清理", ShadowToast.getTextOfLatestToast())

        config.size = 334.7
        click(host, R.id.rl_rubbish, 2)
        val dialog = ShadowDialog.getLatestDialog() as SizeDialog
        assertEquals("334.7", dialog.findViewById<TextView>(R.id.tv_size).text.toString())
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        // SizeDialog's confirm button starts the screen; this same intent is reused for both
        // builds below.
        val intent = shadowOf(host).nextStartedActivity
        assertOpens(ClearRubbishActivity::class.java, intent)

        // not made visible: visible() runs the looper until the size count-up ends, i.e. through the scan
        val stopped = Robolectric.buildActivity(ClearRubbishActivity::class.java, intent).create().start().resume().get()
        click(stopped, R.id.tv_stop)
        assertTrue(stopped.isFinishing)

        val a = Robolectric.buildActivity(ClearRubbishActivity::class.java, intent).setup().get()
        // 10 s on the test clock lets the scan finish and the count-up reach 334.7MB.
        idle(10_000)
        assertEquals("扫描完成", text(a, R.id.tv_scan_finish1))
        assertEquals("334.7MB", text(a, R.id.tv_rubbish_size))
        a.findViewById<View>(R.id.tv_stop).performClick()
        assertEquals("清理中", text(a, R.id.tv_stop))
        // After 6 s of cleaning, ll_qtlj has slid one full screen width to the right and
        // config.size is back to 0.0; FinishActivity then receives status 2.
        idle(6_000)
        assertEquals(a.resources.displayMetrics.widthPixels.toFloat(), a.findViewById<View>(R.id.ll_qtlj).translationX)
        assertEquals(0.0, config.size, 0.0)
        assertFinish(2, a)
    }
}
