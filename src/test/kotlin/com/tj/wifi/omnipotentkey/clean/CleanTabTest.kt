/*
 * Opens the Clean tab and checks its three figures against the shared config and the settings. It
 * then taps each entry and checks which screen opens and with which file_type.
 */
package com.tj.wifi.omnipotentkey.clean

import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.config.JZSourceConfig
import com.tj.wifi.omnipotentkey.ui.clean.BatteryEQLOptActivity
import com.tj.wifi.omnipotentkey.ui.clean.ClearOptActivity
import com.tj.wifi.omnipotentkey.ui.clean.DeepEQLClearActivity
import com.tj.wifi.omnipotentkey.ui.clean.PhoneEQLSpeedActivity
import com.tj.wifi.omnipotentkey.ui.clean.VideoPhotoActivity
import com.tj.wifi.omnipotentkey.ui.clean.WeEQLChatAnimActivity
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CleanTabTest : CleanTestBase() {
    @Test
    fun tabShowsTheFiguresAndEachEntryOpensItsScreen() {
        val host = tab()
        val config = JZSourceConfig.getInstance()
        assertTrue(config.junkSize in 270.0..430.0)
        val shown = text(host, R.id.tv_rubbish_size)
        // The shown text doubles as the failure message. For example, 334.7 gives "334.7MB" and
        // 300.0 gives "300.0MB"; both have three digits and one or two decimals.
        assertTrue(shown, shown.matches(Regex("\\d{3}(\\.\\d{1,2})?MB")))
        assertEquals("${config.junkSize}MB", shown)
        assertEquals("${config.memoryPercent}%已占用", text(host, R.id.tv_speedup))
        assertEquals("${SharedPreUtils.getInt("clear_opt_score")}", text(host, R.id.tv_safe_score))

        // The last argument counts the dialog OKs an entry needs before it starts a screen. Each
        // click consumes its own started intent, so one extra or missing dialog breaks only that
        // line.
        assertOpens(ClearOptActivity::class.java, click(host, R.id.iv_lijql, 2))
        assertOpens(PhoneEQLSpeedActivity::class.java, click(host, R.id.rl_speedup))
        assertOpens(BatteryEQLOptActivity::class.java, click(host, R.id.rl_dcxf, 1))
        assertOpens(DeepEQLClearActivity::class.java, click(host, R.id.rl_sdql, 2))
        // Here file_type must be 2; the next entry opens the same screen with file_type 3 after
        // one OK.
        assertOpens(VideoPhotoActivity::class.java, click(host, R.id.ll_tpzq), 2)
        assertOpens(VideoPhotoActivity::class.java, click(host, R.id.ll_dspzq, 1), 3)
        assertOpens(WeEQLChatAnimActivity::class.java, click(host, R.id.ll_wxzq, 2))
    }
}
