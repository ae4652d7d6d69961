/*
 * Runs a timed four-step optimization screen with a rising score, then opens FinishActivity,
 * showing an ad first when the core module is enabled. initView sets the starting score, binds the
 * back controls and starts the step sequence. A one-second RxJava interval marks the steps done on
 * the main thread and bumps the score through updateScoreText. The flags recentlyCleaned and
 * exitBlocked are shared between these steps: the first decides whether the score may grow, the
 * second makes back presses do nothing while the ad is shown.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.os.Bundle
import android.view.View

import appkit.common.base.core.helper.AdShowHelper
import appkit.common.base.core.utils.ClickBinder
import appkit.common.base.core.utils.LayoutHelper
import appkit.common.base.core.utils.SharedPrefs
import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import navkit.support.launch.routing.ActivityRouter

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.random.Random
import kotlinx.android.synthetic.main.act_clear_opt.*

class ClearOptActivity : BaseJZActivity() {
    // True when a score saved within the last ten minutes was reused; updateScoreText then leaves
    // the score unchanged.
    private var recentlyCleaned = false
    // Set only while the closing ad is on screen; onBackPressed ignores presses while it is true.
    private var exitBlocked = false
    private var score = 0
    // Holds the step timer so that back and onPause can dispose it and stop later steps from
    // touching the views.
    private var countdownTimer: Disposable? = null

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        SharedPrefs.put("isFirst", true)
        SharedPrefs.put("isFirst2", true)

        LayoutHelper.adjust(this, rl_waste)
        LayoutHelper.setStatusBarMode(this, false)


        ClickBinder.bind(rl_waste, object : ClickBinder.Callback {
            override fun onBack() {
                onBackPressed()
            }
        })
        ClickBinder.bind(tv_stop, object : ClickBinder.Callback {
            override fun onBack() {
                onBackPressed()
            }
        })


        //保存了评分 如果还是同一次就取保存的评分（10 分钟内）
        val scoreKeepMillis = 1000 * 60 * 10
        // This is the time in milliseconds since the last completed run, because doOnComplete
        // stores clear_opt_time when the sequence ends.
        val scoreRecent = System.currentTimeMillis() - SharedPrefs.getLong("clear_opt_time")
        // The limit is 600000 ms (10 minutes). A run 5 minutes ago reuses the stored score; a run
        // 11 minutes ago gets a new one.
        if (scoreRecent <= scoreKeepMillis) {
            score = SharedPrefs.getInt("clear_opt_score")
            recentlyCleaned = true
        } else {
            // nextInt(15) gives 0 to 14, so a new score is 65 to 79.
            val random = Random.nextInt(15)
            score = 65 + random
            SharedPrefs.put("clear_opt_score", score)
            recentlyCleaned = false
        }
        tv_opt_score.setDuration(1500)
        tv_opt_score.animateNumber("1", score.toString())

        startProgressAnimation()

        //模块开启时加载信息流
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
            LuckBuilder.Builder(
                this,
                CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_NATIVE))
            ).addContainer(fl_g_a).addPreload(true).builder().start()
        }
    }

    // Back is honored only when no ad is showing. The timer is disposed first so it does not
    // complete after the screen closes.
    override fun onBackPressed() {
        if (!exitBlocked) {
            if (countdownTimer != null) {
                countdownTimer!!.dispose()
            }
            super@ClearOptActivity.onBackPressed()
        }
    }

    // Leaving the screen at any point disposes the timer and finishes the activity, so an
    // interrupted run never stores clear_opt_time.
    override fun onPause() {
        super.onPause()
        if (null != countdownTimer) {
            countdownTimer!!.dispose()
        }
        exitBlocked = false
        finish()
    }

    private fun updateScoreText() {
        if (!recentlyCleaned) {
            // Adds 3 to 9 and saves the result. For example, 70 plus nextInt(7)=2 gives 75.
            score += Random.nextInt(7) + 3
            SharedPrefs.put("clear_opt_score", score)
            tv_opt_score.text = score.toString()
        }
    }

    private fun startFinishActivity() {
        ActivityRouter.startActivity(
            this,
            FinishActivity::class.java,
            arrayOf(Pair("from_statu", 1))
        )
        exitBlocked = false
        finish()
    }

    private fun startProgressAnimation() {
        tv_progress_name_0.text = "查杀中"
        tv_progress_name_1.text = "优化中"
        tv_progress_name_2.text = "优化中"
        tv_progress_name_3.text = "优化中"

        iv_progress_complate_0.visibility = View.GONE
        iv_progress_complate_1.visibility = View.GONE
        iv_progress_complate_2.visibility = View.GONE
        iv_progress_complate_3.visibility = View.GONE

        progressbar_0.visibility = View.VISIBLE
        progressbar_1.visibility = View.VISIBLE
        progressbar_2.visibility = View.VISIBLE
        progressbar_3.visibility = View.VISIBLE
        // intervalRange emits 0 through 7, one value per second after a one-second delay. Values
        // 1, 3 and 5 finish steps 0 to 2, at about 2, 4 and 6 seconds. Completion after value 7,
        // at about 8 seconds, finishes step 3.
        countdownTimer = Flowable.intervalRange(
            0,
            8,
            1,
            1,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).doOnNext { number ->
            when (number) {
                1L -> {
                    tv_progress_name_0.text = "优化完成"
                    iv_progress_complate_0.visibility = View.VISIBLE
                    progressbar_0.visibility = View.GONE
                    updateScoreText()
                }

                3L -> {
                    tv_progress_name_1.text = "优化完成"
                    iv_progress_complate_1.visibility = View.VISIBLE
                    progressbar_1.visibility = View.GONE
                    updateScoreText()
                }
                5L -> {
                    tv_progress_name_2.text = "优化完成"
                    iv_progress_complate_2.visibility = View.VISIBLE
                    progressbar_2.visibility = View.GONE
                    updateScoreText()
                }
            }
        }.doOnComplete {
            tv_progress_name_3.text = "优化完成"
            iv_progress_complate_3.visibility = View.VISIBLE
            progressbar_3.visibility = View.GONE
            updateScoreText()
            SharedPrefs.put("clear_opt_time", System.currentTimeMillis())
            tv_stop.visibility = View.GONE

            // With the module enabled, FinishActivity starts only from the ad helper's callback.
            // Otherwise it starts right away.
            if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
                //展示期间禁止返回
                exitBlocked = true
                AdShowHelper.showAdThen(this) {
                    startFinishActivity()
                }
            } else startFinishActivity()
        }.subscribe()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_clear_opt
    }
}
