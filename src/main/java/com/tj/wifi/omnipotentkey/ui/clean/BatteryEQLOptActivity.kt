/*
 * Runs a timed battery screen: a percentage label animates from 0 to 100 over four seconds while
 * an Rx interval timer of the same length runs. When the timer completes, the stop button is
 * hidden and the screen routes to FinishActivity, first through AdDisplayHelper when both
 * CoreManager checks pass. The finishing flag blocks back presses during that ad step, and onPause
 * disposes the timer and closes the activity.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.view.NumberAnimTextView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import navigation.core.core.app.ActivityRouter
import app.common.core.core.ads.AdDisplayHelper
import app.common.core.core.util.ClickBinder
import app.common.core.core.util.LayoutHelper
import app.common.core.core.util.SharedPrefs

class BatteryEQLOptActivity : BaseJZActivity() {
    private var timerDisposable: Disposable? = null
    // Set while AdDisplayHelper runs before leaving; back presses are ignored meanwhile
    private var finishing = false

    override fun getLayoutId(): Int = R.layout.activity_battery_eql

    override fun initData() {}

    override fun onBackPressed() {
        if (finishing) return
        // Disposing first stops the timer's completion callback from later hiding the button and
        // opening FinishActivity after the user has already left.
        timerDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        timerDisposable?.dispose()
        // The flag is cleared because the activity is finishing here no matter which step it was
        // in.
        finishing = false
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        SharedPrefs.put("isFirst", true)
        SharedPrefs.put("isFirst2", true)
        LayoutHelper.init(this, findViewById<RelativeLayout>(R.id.rl_waste))
        LayoutHelper.setStatusBarMode(this, false)

        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickBinder.OnClickCallback {
            override fun onClicked() {
                onBackPressed()
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.tv_stop), object : ClickBinder.OnClickCallback {
            override fun onClicked() {
                onBackPressed()
            }
        })

        findViewById<NumberAnimTextView>(R.id.tv_battery).apply {
            // 4000 ms matches the four one-second timer ticks, so the label reaches 100% as the
            // countdown completes.
            setDuration(4000L)
            setRange("0", "100")
            setPostfixString("%")
        }
        startCountdown()

        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
            LuckBuilder.Builder(
                this,
                CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_NATIVE))
            )
                .addContainer(findViewById<FrameLayout>(R.id.fl_g_a))
                .addPreload(true)
                .builder()
                .start()
        }
    }

    private fun startCountdown() {
        // intervalRange(0, 4, 1, 1, SECONDS) emits 0, 1, 2 and 3 at one-second spacing after a
        // one-second initial delay, so it completes about four seconds after subscribing.
        timerDisposable = Flowable.intervalRange(0L, 4L, 1L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .doOnComplete {
                findViewById<TextView>(R.id.tv_stop).visibility = View.GONE
                if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
                    finishing = true
                    // The flag is set before the ad shows so back presses cannot cut the flow
                    // short before goToFinish runs.
                    AdDisplayHelper.showAdThen(this) {
                        goToFinish()
                    }
                } else {
                    goToFinish()
                }
            }.subscribe()
    }

    private fun goToFinish() {
        ActivityRouter.startActivity(
            this,
            FinishActivity::class.java,
            Pair("from_statu", 4)
        )
        finishing = false
        finish()
    }

}
