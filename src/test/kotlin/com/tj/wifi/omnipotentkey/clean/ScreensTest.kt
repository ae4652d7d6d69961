/*
 * Drives each clean screen on the test clock and checks its end state: scores and timestamps in
 * settings, the shown texts, and the FinishActivity status it reports, from 1 for optimise to 5
 * for the chat clean.
 */
package com.tj.wifi.omnipotentkey.clean

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.config.JZSourceConfig
import com.tj.wifi.omnipotentkey.dialog.ResultDialog
import com.tj.wifi.omnipotentkey.ui.clean.AudioFileActivity
import com.tj.wifi.omnipotentkey.ui.clean.BatteryEQLOptActivity
import com.tj.wifi.omnipotentkey.ui.clean.ClearOptActivity
import com.tj.wifi.omnipotentkey.ui.clean.DeepEQLClearActivity
import com.tj.wifi.omnipotentkey.ui.clean.FinishActivity
import com.tj.wifi.omnipotentkey.ui.clean.InstallPkgActivity
import com.tj.wifi.omnipotentkey.ui.clean.PhoneEQLSpeedActivity
import com.tj.wifi.omnipotentkey.ui.clean.VideoPhotoActivity
import com.tj.wifi.omnipotentkey.ui.clean.WeEQLChatAnimActivity
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

class ScreensTest : CleanTestBase() {
    /**
     * The four progress labels used by both the optimise and the deep-clean screens.
     */
    private val steps = listOf(R.id.tv_progress_name_0, R.id.tv_progress_name_1, R.id.tv_progress_name_2, R.id.tv_progress_name_3)

    @Test
    fun optimiseCompletesFourStepsRaisesTheScoreAndReusesItWithinTenMinutes() {
        val a = start(ClearOptActivity::class.java)
        val fresh = SharedPreUtils.getInt("clear_opt_score")
        // 9 s lets all four optimise steps finish; the score must rise by at least 12 and appear
        // on screen.
        idle(9000)
        val score = SharedPreUtils.getInt("clear_opt_score")
        assertTrue(score >= fresh + 12)
        assertEquals("$score", text(a, R.id.tv_opt_score))
        steps.forEach { assertEquals("优化完成", text(a, it)) }
        // clear_opt_time must lie within the last minute, which means this run set it.
        assertTrue(System.currentTimeMillis() - SharedPreUtils.getLong("clear_opt_time") < 60_000)
        assertFinish(1, a)

        // Started again straight away, the screen keeps the stored score and shows it unchanged.
        val again = start(ClearOptActivity::class.java)
        idle(9000)
        assertEquals(score, SharedPreUtils.getInt("clear_opt_score"))
        assertEquals("$score", text(again, R.id.tv_opt_score))
    }

    @Test
    fun speedUpLowersMemoryUseAndWaitsTenMinutes() {
        val host = tab()
        val before = JZSourceConfig.getInstance().usage
        val speed = Robolectric.buildActivity(PhoneEQLSpeedActivity::class.java, click(host, R.id.rl_speedup)).setup().get()
        idle(5000)
        // Usage must fall by 3 to 11 inclusive; for example, 80 may drop to 72.
        assertTrue(before - JZSourceConfig.getInstance().usage in 3..11)
        assertTrue(System.currentTimeMillis() - SharedPreUtils.getLong("speed_time") < 60_000)
        assertFinish(3, speed)

        // A second tap right away starts nothing, and the toast says the phone is already in good
        // shape.
        assertNull(click(host, R.id.rl_speedup))
        assertEquals("您的手机状态已经很好了待会再来加速吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun batteryEndsInFinish() {
        val a = start(BatteryEQLOptActivity::class.java)
        idle(5000)
        // After 5 s the battery reads 100%, and the finish screen receives status 4.
        assertEquals("100%", text(a, R.id.tv_battery))
        assertFinish(4, a)
    }

    @Test
    fun weChatCountsDownFromItsFilesToFinish() {
        assertEquals(0, JZSourceConfig.getInstance().weChatJunk)
        val folder = File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/files")
        folder.mkdirs()
        // 2 shl 20 writes 2 MiB into the files folder and 1 shl 20 writes 1 MiB into its parent,
        // so the shown start value of 3 means the count includes the parent folder.
        File(folder, "a").writeBytes(ByteArray(2 shl 20))
        File(folder.parentFile, "b").writeBytes(ByteArray(1 shl 20))
        ShadowChoreographer.setPaused(true) // holds the count at its start
        val a = start(WeEQLChatAnimActivity::class.java)
        idle(100)
        assertEquals("3", text(a, R.id.natv))
        ShadowChoreographer.setPaused(false)
        // Once unpaused, 4 s is enough for the count to reach 0 and for the finish screen to
        // receive status 5.
        idle(4000)
        assertEquals("0", text(a, R.id.natv))
        assertFinish(5, a)
    }

    @Test
    fun deepCleanShowsStorageScansAndOpensTheLists() {
        // 16 shl 20 blocks in total with 4 shl 20 free means 12 of 16 are used, which is 75%; this
        // shows as the score 75 and as 48.0GB of 64.0GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 shl 20, 4 shl 20, 4 shl 20)
        val a = start(DeepEQLClearActivity::class.java)
        assertEquals("75", text(a, R.id.tv_opt_score))
        assertEquals("已用/共：48.0GB/64.0GB", text(a, R.id.tv_av_tot_memory))
        // Checked with no added clock time, so the scan must already be complete when setup
        // returns.
        assertEquals("扫描完成", text(a, R.id.tv_scan_state))
        // The first label must read "查杀完成" and the other three "扫描完成".
        steps.forEach { assertEquals(if (it == R.id.tv_progress_name_0) "查杀完成" else "扫描完成", text(a, it)) }
        assertTrue(a.findViewById<View>(R.id.ll_azb).isEnabled)
        assertOpens(InstallPkgActivity::class.java, click(a, R.id.ll_azb))
        assertOpens(VideoPhotoActivity::class.java, click(a, R.id.ll_sptp), 1)
        assertOpens(AudioFileActivity::class.java, click(a, R.id.ll_ypwj))
    }

    @Test
    fun photoCleanSelectsUpToTenAndDeletesThemAfterConfirm() {
        val a = start(VideoPhotoActivity::class.java, "file_type" to 2)
        assertEquals("图片专清", text(a, R.id.tv_title))
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // FakeMedia supplies 12 rows. Positions 0 to 10 below must all be laid out, or
        // findViewHolderForAdapterPosition returns null and !! throws.
        assertEquals(12, list.adapter!!.itemCount)
        (0..10).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        // Eleven taps on rows 0 to 10: the eleventh is refused with the toast about a limit of 10
        // files per delete, so 10 stay selected.
        assertEquals("一次最多删除10个文件", ShadowToast.getTextOfLatestToast())
        assertEquals("已选择10张", text(a, R.id.tv_select_count))
        // One OK confirms the delete. FakeMedia then holds 10 deletes, 2 rows remain and a
        // ResultDialog is shown.
        click(a, R.id.tv_clear, 1)
        assertEquals(10, FakeMedia.deleted.size)
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(ShadowDialog.getLatestDialog() is ResultDialog)
    }

    @Test
    fun finishTitlesEachStatusAndOpensTheEntries() {
        // Status i + 1 runs from 1 to 6; status 6 shows the same title as status 4.
        listOf("手机优化完成", "清理垃圾完成", "手机加速完成", "电池修复完成", "微信专清完成", "电池修复完成").forEachIndexed { i, title ->
            assertEquals(title, text(start(FinishActivity::class.java, "from_statu" to i + 1), R.id.tv_common_title))
        }
        val a = start(FinishActivity::class.java, "from_statu" to 2)
        // Each entry needs one OK, and after the three taps the finish screen is finishing.
        assertOpens(VideoPhotoActivity::class.java, click(a, R.id.ll_dspzq, 1), 3)
        assertOpens(VideoPhotoActivity::class.java, click(a, R.id.ll_tpzq, 1), 2)
        assertOpens(DeepEQLClearActivity::class.java, click(a, R.id.ll_sdql, 1))
        assertTrue(a.isFinishing)
    }
}
