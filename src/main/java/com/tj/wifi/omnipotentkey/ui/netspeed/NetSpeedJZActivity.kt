/*
 * Runs a network speed test screen: on open it either skips straight to FinishJZActivity when a
 * test ended recently, or starts SpeedViewModel and renders what it posts through speedInfo. Each
 * observed item is dispatched on its type code to update the delay label, the current-speed labels
 * and the gauge, while filling a SpeedRecord. When the finish item arrives, a delayed task on the
 * shared handler stores the completion time in SharedPrefs, which the next launch reads, and then
 * opens FinishJZActivity. onDestroy empties that handler so the pending task cannot run after
 * teardown.
 */
package com.tj.wifi.omnipotentkey.ui.netspeed

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.androidx.core.CoreManager
import com.androidx.support.callback.LuckResultListener
import com.androidx.support.utils.LuckBuilder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.speed.viewmodel.SpeedViewModel
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.ui.main.FinishJZActivity
import com.tj.wifi.omnipotentkey.view.NumberAnimTextView
import com.tj.wifi.omnipotentkey.view.SpeedTestView
import com.umeng.analytics.MobclickAgent

import java.util.Date

import core.module.common.common.speed.record.SpeedRecord
import core.module.common.common.speed.SizeUtils
import core.module.common.common.config.JZSourceConfig
import core.module.common.common.storage.SharedPrefs

class NetSpeedJZActivity : BaseJZActivity() {
    private lateinit var viewModel: SpeedViewModel
    private lateinit var speedRecord: SpeedRecord
    /**
     * Holds the delayed transition posted when the test finishes; it is emptied in onDestroy.
     */
    private val handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_net_speed
    }

    override fun initData() {
    }

    /**
     * Swallows every back key event, both down and up, so the screen cannot be left by the back
     * key; all other keys get the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes all pending callbacks and messages, including the 500 ms transition
        // posted for type 6.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initView(bundle: Bundle?) {
        // Sent on every call, before the early return below, so skipped launches are counted too.
        MobclickAgent.onEvent(this, "nettest")
        val current = Date()
        // A test finished less than five minutes ago: go straight to the result screen
        if (current.time - SharedPrefs.getInstance().getLong("net_time") < 1000 * 60 * 5) {
            // The window is 1000 * 60 * 5 = 300000 ms; from_statu 6 is the same extra the normal
            // finish path sends, so FinishJZActivity gets identical input either way.
            val intent = Intent(this, FinishJZActivity::class.java)
            intent.putExtra("from_statu", 6)
            startActivity(intent)
            // Returning after finish skips all view, view model and observer setup.
            finish()
            return
        }

        // Each animated label gets a range and a 2000 ms duration before any test data arrives.
        findViewById<NumberAnimTextView>(R.id.tv_nds).setRange("10","20")
        findViewById<NumberAnimTextView>(R.id.tv_nds).setDuration(2000)

        findViewById<NumberAnimTextView>(R.id.tv_up_speed).setRange("0.01","5.00")
        findViewById<NumberAnimTextView>(R.id.tv_up_speed).setDuration(2000)

        findViewById<NumberAnimTextView>(R.id.tv_down_speed).setRange("100","150")
        findViewById<NumberAnimTextView>(R.id.tv_down_speed).setDuration(2000)

        // The view model is scoped to this activity, and start() runs before the observer is
        // attached; LiveData hands the latest value to a new observer.
        viewModel = ViewModelProviders.of(this).get(SpeedViewModel::class.java)
        viewModel.start()
        // A fresh record per screen open; its fields are filled only from the observed types.
        speedRecord = SpeedRecord()

        viewModel.speedInfo.observe(this, Observer {
            it?.let {
                when (it.type) {
                    // network delay
                    3 -> {
                        // A non-positive delay shows "0.00" and is stored as -1.
                        if (it.value > 0) {
                            findViewById<NumberAnimTextView>(R.id.tv_nds).text = "${it.value}"
                            speedRecord.netDelay = it.value
                        } else {
                            findViewById<NumberAnimTextView>(R.id.tv_nds).text = "0.00"
                            speedRecord.netDelay = -1
                        }
                    }
                    // current speed sample
                    5 -> {
                        // The raw value goes through formatKbSize; the formatted number feeds both
                        // text views and JZSourceConfig, while the gauge and maxSpeed use the raw
                        // value.
                        val sizeEntry = SizeUtils.formatKbSize(it.value.toLong())
                        findViewById<TextView>(R.id.tv_speed).text = SizeUtils.formatDouble(sizeEntry.value)
                        findViewById<NumberAnimTextView>(R.id.tv_up_speed).text = "${SizeUtils.formatDouble(sizeEntry.value)}"
                        findViewById<SpeedTestView>(R.id.speedTestView).setSpeed(it.value)
                        // maxSpeed keeps the largest raw sample seen so far.
                        if (it.value > speedRecord.maxSpeed) {
                            speedRecord.maxSpeed = it.value
                        }
                        JZSourceConfig.getInstance().setSpeed(SizeUtils.formatDouble(sizeEntry.value).toFloat())
                    }
                    // test finished with the average speed
                    6 -> {
                        // Math.random() is in [0, 1), so this is an integer from 100 to 199.
                        val downSpeed = (100 + Math.random() * 100).toInt()
                        findViewById<NumberAnimTextView>(R.id.tv_down_speed).text = "${downSpeed}"
                        speedRecord.averageSpeed = it.value
                        // Runs 500 ms later; the isFinishing check drops it if the activity is
                        // already closing.
                        handler.postDelayed({
                            if (this.isFinishing) {
                                return@postDelayed
                            }
                            // Written only here, so the five-minute skip counts from this moment.
                            SharedPrefs.getInstance().putLong("net_time", Date().time)
                            // When both checks pass, FinishJZActivity opens from onFinish of the
                            // listener rather than at once; onSuccess does nothing.
                            if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
                                LuckBuilder.Builder(this,
                                        CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_FULLVIDEO))).addPreload(true).addLuckResultListener(object : LuckResultListener {
                                    override fun onSuccess() {

                                    }

                                    override fun onFinish() {
                                        intent = Intent(this@NetSpeedJZActivity, FinishJZActivity::class.java)
                                        intent.putExtra("from_statu", 6)
                                        startActivity(intent)
                                        finish()
                                    }
                                }).builder().start()
                            } else {
                                val intent = Intent(this@NetSpeedJZActivity, FinishJZActivity::class.java)
                                intent.putExtra("from_statu", 6)
                                startActivity(intent)
                                finish()
                            }
                        }, 500L)
                    }
                }

            }
        })
        // The same two checks gate a LuckBuilder attached to fl_container, started on every full
        // setup of this screen.
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {

            LuckBuilder.Builder(
                    this,
                    CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_NATIVE))
            ).addContainer(findViewById<FrameLayout>(R.id.fl_container)).addPreload(true).builder().start()
        }
    }
}
