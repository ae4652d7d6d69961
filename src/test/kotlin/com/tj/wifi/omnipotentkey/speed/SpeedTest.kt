/*
 * Robolectric tests for the speed test, its history list and the result screen, run against a
 * local HTTP server stored as "base_url". setUp routes RxJava's computation scheduler to the
 * Android main thread, so the test's timed Rx steps run on the main looper and idleFor can step
 * through them phase by phase. tearDown stops the server, resets the plugins and turns ads off.
 * Each measurement is checked where it lands: the NetSpeedStore record, JZSourceConfig.speed, and
 * the texts of the result activity.
 */
package com.tj.wifi.omnipotentkey.speed

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.androidx.core.CoreManager
import com.sun.net.httpserver.HttpServer
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.config.JZSourceConfig
import com.tj.wifi.omnipotentkey.ui.main.FinishJZActivity
import com.tj.wifi.omnipotentkey.ui.main.MainNetSpeedActivity
import com.tj.wifi.omnipotentkey.ui.netspeed.NetSpeedFinishJZActivity
import com.tj.wifi.omnipotentkey.ui.netspeed.NetSpeedHistoryJZActivity
import com.tj.wifi.omnipotentkey.ui.netspeed.NetSpeedJZActivity
import com.tj.wifi.omnipotentkey.ui.netspeed.NetSpeedJZFragment
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import shared.lib.core.common.data.NetSpeedStore
import shared.lib.core.common.data.bean.NetSpeedBean
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeedTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.start(0)
        SharedPreUtils.put("base_url", LocalServer.baseUrl(server))
        // Without this redirect, timers on the computation scheduler would run on real background
        // threads, and advancing the looper clock would not move them.
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
    }

    @After
    fun tearDown() {
        server.stop(0)
        RxJavaPlugins.reset()
        CoreManager.adsOn = false
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun fragmentTestSavesRecordAndOpensResult() {
        val activity = Robolectric.buildActivity(MainNetSpeedActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_container_main) is NetSpeedJZFragment)
        activity.findViewById<View>(R.id.tv_start).performClick()
        // The phases follow the app's timers: by 2.3 s the delay is shown, by 4.6 s the speed is
        // shown, and by 5.6 s the run has finished.
        idle(2300)
        val delay = activity.text(R.id.tv_nds)
        assertTrue(delay.toDouble() > 0)
        idle(2300)
        val speed = activity.text(R.id.tv_speed)
        assertTrue(speed.toDouble() > 0)
        // The upload field shows the same value as the download speed.
        assertEquals(speed, activity.text(R.id.tv_up_speed))
        idle(1000)

        assertEquals("测速完成", ShadowToast.getTextOfLatestToast())
        // Once the run is done, the speed display falls back to "0".
        assertEquals("0", activity.text(R.id.tv_speed))
        val record = NetSpeedStore.getAll()!!.single()
        assertEquals(speed, record.downSpeed)
        assertEquals(speed.toFloat(), JZSourceConfig.getInstance().speed)
        assertEquals(delay, record.nds)
        assertEquals(Build.MODEL, record.deviceName)
        // The creation time must look like "yyyy-MM-dd HH:mm": a four-digit year, then two digits
        // each for month, day, hour and minute.
        assertTrue(record.createTime!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NetSpeedFinishJZActivity::class.java.name, next.component!!.className)
        val result = Robolectric.buildActivity(NetSpeedFinishJZActivity::class.java, next).setup().get()
        assertEquals(record.downSpeed, result.text(R.id.tv_up_speed))
        assertEquals(record.upSpeed, result.text(R.id.tv_down_speed))
        assertEquals(delay, result.text(R.id.tv_nds))
        assertEquals(record.createTime, result.text(R.id.tv_create_time))
        assertEquals(Build.MODEL, result.text(R.id.tv_device_model))

        // A second test on the same screen: nothing before its own measurement, then exactly one record.
        activity.findViewById<View>(R.id.tv_start).performClick()
        // One second into the second run nothing has been started yet, so the first run's result
        // cannot be opened again early. Five more seconds give exactly one new record and one
        // start of the result screen.
        idle(1000)
        assertNull(shadowOf(activity).nextStartedActivity)
        idle(5000)
        assertEquals(2, NetSpeedStore.getAll()!!.size)
        assertEquals(NetSpeedFinishJZActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // An empty queue here shows that the second run opened the result screen only once.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun activityTestOpensFinishAndRepeatsWithinFiveMinutesGoStraightThere() {
        val activity = Robolectric.buildActivity(NetSpeedJZActivity::class.java).setup().get()
        // 5.5 s covers a full timed run. from_statu 6 is the value FinishJZActivity's speed texts
        // are checked with below, and the test screen finishes itself after starting it.
        idle(5500)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FinishJZActivity::class.java.name, next.component!!.className)
        assertEquals(6, next.getIntExtra("from_statu", 0))
        assertTrue(activity.isFinishing)
        assertTrue(JZSourceConfig.getInstance().speed > 0)

        // A second launch right after a run forwards to the result screen during setup, without
        // measuring again. The test name ties this to a five-minute window.
        val again = Robolectric.buildActivity(NetSpeedJZActivity::class.java).setup().get()
        val direct = shadowOf(again).nextStartedActivity
        assertEquals(FinishJZActivity::class.java.name, direct.component!!.className)
        assertEquals(6, direct.getIntExtra("from_statu", 0))
        assertTrue(again.isFinishing)
    }

    @Test
    fun unreachableServerStillFinishesTheTestWithNoDelayAndNoSpeed() {
        // Stopping the server before launch makes every request fail. The run still ends on its
        // timers, shows "0.00" for delay and speed, and stores 0 as the speed.
        server.stop(0)
        val activity = Robolectric.buildActivity(NetSpeedJZActivity::class.java).setup().get()
        idle(4900)
        assertEquals("0.00", activity.text(R.id.tv_nds))
        assertEquals("0.00", activity.text(R.id.tv_speed))
        idle(600)
        assertEquals(FinishJZActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0f, JZSourceConfig.getInstance().speed)
    }

    @Test
    fun historyListsRecordsAndDeleteAllAsksThenClears() {
        // Two records are saved oldest first, and row 0 is expected to show the later one, so the
        // list is newest first.
        for (time in listOf("2024-01-01 10:00", "2024-01-02 11:00")) {
            NetSpeedStore.saveHistory(NetSpeedBean().apply { createTime = time; downSpeed = "3.50" })
        }
        val activity = Robolectric.buildActivity(NetSpeedHistoryJZActivity::class.java).setup().get()
        // 100 ms lets the list load and lay out before its rows are read.
        idle(100)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("2024-01-02 11:00", row.findViewById<TextView>(R.id.tv_create_time).text.toString())
        assertEquals("3.50", row.findViewById<TextView>(R.id.tv_down_speed).text.toString())

        val delete = activity.findViewById<View>(R.id.iv_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Opening the dialog deletes nothing. Only tv_sure clears the store, after which getAll
        // returns null rather than an empty list, the adapter is empty and the delete icon is
        // hidden.
        assertEquals(2, NetSpeedStore.getAll()!!.size)
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertFalse(dialog.isShowing)
        assertNull(NetSpeedStore.getAll())
        assertTrue(activity.adapter!!.data.isEmpty())
        assertEquals(View.GONE, delete.visibility)
    }

    /**
     * Builds FinishJZActivity with the from_statu extra that picks the result it shows: 5 gives
     * the security texts and 6 the speed texts in these tests.
     */
    private fun finish(from: Int) = Robolectric.buildActivity(
        FinishJZActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FinishJZActivity::class.java)
            .putExtra("from_statu", from)
    ).setup().get()

    @Test
    fun securityResultHasItsTextsAndNoAdWhenAdsAreOff() {
        val activity = finish(5)
        assertEquals("安全测试", activity.text(R.id.tv_common_title))
        assertEquals("检测完成", activity.text(R.id.tv_finish_context))
        assertEquals("该网络未发生安全隐患", activity.text(R.id.tv_style_ok))
        // Ads are off here, because other tests' tearDown turns them off, so the adapter holds no
        // item.
        assertTrue(activity.adapter!!.data.isEmpty())
    }

    @Test
    fun speedResultShowsSpeedAndBandwidthTierAndTheAdWhenAdsAreOn() {
        CoreManager.adsOn = true
        // Each pair maps a speed to its expected bandwidth tier: 15 gives 100, 75 gives 500, and
        // 10 gives 0. The speed prints through Float's toString, so 15f appears as "15.0MB/S".
        for ((speed, tier) in listOf(15f to 100, 75f to 500, 10f to 0)) {
            JZSourceConfig.getInstance().speed = speed
            val activity = finish(6)
            assertEquals("网络测速", activity.text(R.id.tv_common_title))
            assertEquals("${speed}MB/S", activity.text(R.id.tv_finish_context))
            assertEquals("相当于${tier}MB带宽", activity.text(R.id.tv_style_ok))
            // With ads on, the list holds exactly one item, and its position key must equal this
            // fixed string.
            assertEquals("w6USpPRuAQBoJbsfyFpfsg==", activity.adapter!!.data.single().getPos())
        }
    }
}
