/*
 * Runs a two-phase junk-cleaning screen: a timed scan animation, then, on request, a timed
 * slide-out of the result rows, then a hand-off to FinishActivity. initView derives a scaled size
 * and starts the scan through showScanProgress, which drives the NumberAnimTextView counter and
 * six progress rows from one RxJava interval sequence. The slide-out phase is entered through the
 * companion's callStartSlideAnimations, which sets isPaused and starts a second interval sequence.
 * When that sequence completes, it clears the stored size in JZSourceConfig and opens the finish
 * screen. Both sequences share scanDisposable, isPaused gates the back button, and onPause cancels
 * the current sequence and closes the activity.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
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
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.internals.AnkoInternals

import com.jzsource.base.common.util.SlideHelper
import com.jzsource.base.common.util.ClickBinder
import com.jzsource.base.common.util.SharedPrefs
import com.jzsource.base.common.util.LayoutHelper
import com.jzsource.base.common.config.JZSourceConfig

/**
 * Holds the interval subscription, the back gate and the scaled size that the scan and cleanup
 * phases share; views are looked up with findViewById on each use rather than kept in fields.
 */
class ClearRubbishActivity : BaseJZActivity() {

    /**
     * Holds whichever interval sequence was started last, the scan or the slide-out, because
     * startSlideAnimations reassigns it; disposing it in onBackPressed or onPause stops only that
     * sequence's remaining ticks and its completion action.
     */
    private var scanDisposable: Disposable? = null

    /**
     * While true, onBackPressed does nothing; it becomes true through setPaused or
     * callStartSlideAnimations and is reset to false in onPause.
     */
    var isPaused: Boolean = false

    /**
     * Back is honoured only when isPaused is false, and then the running sequence is disposed
     * before the activity closes, so no further tick or completion handler runs.
     */
    override fun onBackPressed() {
        if (!isPaused) {
            scanDisposable?.dispose()
            super.onBackPressed()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_rubbish_eql
    }

    /**
     * Leaving the foreground at any point ends the screen: the current sequence is disposed, the
     * back gate is cleared and the activity finishes, so neither phase carries on in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        scanDisposable?.dispose()
        isPaused = false
        finish()
    }

    override fun initData() {
    }


    /**
     * Order matters here: rubbishSize must be set before showScanProgress, because every scan tick
     * builds its counter range from it; with 123.4 stored, rubbishSize becomes 12.34.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SharedPrefs.put("isFirst", true)
        SharedPrefs.put("isFirst2", true)
        LayoutHelper.attach(this, findViewById<RelativeLayout>(R.id.rl_waste))
        LayoutHelper.setStatusBarMode(this, false)
        // The rl_waste container routes taps to onBackPressed, so it obeys the same isPaused gate
        // as the hardware back key.
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickBinder.OnClick {
            override fun onClick() {
                onBackPressed()
            }
        })
        // A tap on tv_stop is delegated to StopClickListener's onStopClick with this activity as
        // argument; the scan sequence is not disposed here.
        ClickBinder.bind(findViewById<TextView>(R.id.tv_stop), object : ClickBinder.OnClick {
            override fun onClick() {
                StopClickListener(this@ClearRubbishActivity).onStopClick()
            }
        })

        // 保留两位小数
        rubbishSize = String.format(Locale.US, "%.2f", JZSourceConfig.getInstance().getSize() / 10).toDouble()
        // The first counter segment runs from 0.00 up to rubbishSize over 1600 ms, which spans the
        // two 800 ms ticks before value 1 starts the next segment.
        findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setDuration(1600)
        findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setNumbers("0.00", rubbishSize.toString())
        findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setPostfixString("MB")
        showScanProgress()

        // The LuckBuilder is built and started only when both CoreManager checks pass; it gets
        // fl_g_a as its container with preload enabled, and its entry is looked up by the position
        // id decoded from CoreManager.LUCK_NATIVE.
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
            LuckBuilder.Builder(this@ClearRubbishActivity, CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_NATIVE)))
                    .addContainer(findViewById<FrameLayout>(R.id.fl_g_a))
                    .addPreload(true)
                    .builder().start()
        }
    }

    /**
     * Resets all six rows to their spinning state before starting the scan sequence, so every row
     * begins with its progress bar shown and its done mark hidden.
     */
    fun showScanProgress() {
        findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_4).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_5).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressbar_0).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_4).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_5).visibility = View.VISIBLE

        // intervalRange emits 0 through 11, the first after 800 ms and then every 800 ms, so
        // values 1, 3, 5, 7 and 9 arrive at 1.6, 3.2, 4.8, 6.4 and 8.0 s, and completion follows
        // value 11 at about 9.6 s; handlers run on the main thread because they change views.
        scanDisposable = Flowable.intervalRange(0, 12, 800, 800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<Long> {
                    @Throws(Exception::class)
                    override fun accept(aLong: Long?) {
                        // Only odd values act; each one marks one more row done and starts a 1600
                        // ms counter segment that spans the two ticks until the next odd value,
                        // while even values and 11 match no branch.
                        when (aLong) {
                            1L -> {
                                findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.progressbar_0).visibility = View.GONE
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setDuration(1600)
                                // The segment endpoints scale rubbishSize by 1, 3, 6, 8 and 10, so
                                // each segment starts where the previous one ended.
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setNumbers(rubbishSize.toString(), (rubbishSize * 3).toString())
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setPostfixString("MB")
                            }

                            3L -> {
                                findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.GONE
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setDuration(1600)
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setNumbers((rubbishSize * 3).toString(), (rubbishSize * 6).toString())
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setPostfixString("MB")
                            }

                            5L -> {
                                findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.GONE
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setDuration(1600)
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setNumbers((rubbishSize * 6).toString(), (rubbishSize * 8).toString())
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setPostfixString("MB")
                            }

                            7L -> {
                                findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.GONE
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setDuration(1600)
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setNumbers((rubbishSize * 8).toString(), (rubbishSize * 10).toString())
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setPostfixString("MB")
                            }

                            9L -> {
                                findViewById<ImageView>(R.id.iv_progress_complate_4).visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.progressbar_4).visibility = View.GONE
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setDuration(1600)
                                // The last step ends on the stored size itself rather than a
                                // multiple, so the final figure is the unrounded total. With 123.4
                                // stored, the display runs roughly 0, 12.34, 37.02, 74.04, 98.72,
                                // 123.4, then 123.4 MB.
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setNumbers((rubbishSize * 10).toString(), JZSourceConfig.getInstance().getSize().toString())
                                findViewById<NumberAnimTextView>(R.id.tv_rubbish_size).setPostfixString("MB")
                            }
                        }
                    }
                })
                .doOnComplete(object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        // Completion shows the sixth row's done mark, which no tick sets, and
                        // replaces the texts of tv_stop and both finish labels.
                        findViewById<ImageView>(R.id.iv_progress_complate_5).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progressbar_5).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_stop).text = "放心清理"
                        findViewById<TextView>(R.id.tv_scan_finish1).text = "扫描完成"
                        findViewById<TextView>(R.id.tv_scan_finish2).text = "扫描完成"
                    }
                })
                .subscribe()

    }


    /**
     * Replaced on every slide-out tick, so it refers only to the most recently started row
     * animation; earlier animators keep running on their own.
     */
    var progressAnimator: ValueAnimator? = null
    /**
     * One tenth of the stored size, rounded to two decimals in initView; the scan counter segments
     * are multiples of it.
     */
    private var rubbishSize: Double = 0.0

    /**
     * 开始清理动画，逐行滑出
     */
    private fun startSlideAnimations() {
        // Emits 0 through 5 starting immediately and then every second, one value per result row;
        // completion follows value 5 with no further wait.
        scanDisposable = Flowable.intervalRange(0, 6, 0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<Long> {
                    @Throws(Exception::class)
                    override fun accept(aLong: Long?) {
                        when (aLong) {
                            0L -> {
                                // Each row moves along translationX from 0 by
                                // SlideHelper.getSlideDistance() over 1000 ms, matching the
                                // one-second tick spacing, so the next row starts as the previous
                                // one ends.
                                progressAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_bdcs), "translationX", 0f, SlideHelper.getSlideDistance())
                                progressAnimator!!.setDuration(1000)
                                progressAnimator!!.start()
                            }
                            1L -> {
                                progressAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_hclj), "translationX", 0f, SlideHelper.getSlideDistance())
                                progressAnimator!!.setDuration(1000)
                                progressAnimator!!.start()
                            }
                            2L -> {
                                progressAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_xzcl), "translationX", 0f, SlideHelper.getSlideDistance())
                                progressAnimator!!.setDuration(1000)
                                progressAnimator!!.start()
                            }
                            3L -> {
                                progressAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_gglj), "translationX", 0f, SlideHelper.getSlideDistance())
                                progressAnimator!!.setDuration(1000)
                                progressAnimator!!.start()
                            }
                            4L -> {
                                progressAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_wyazb), "translationX", 0f, SlideHelper.getSlideDistance())
                                progressAnimator!!.setDuration(1000)
                                progressAnimator!!.start()
                            }
                            5L -> {
                                progressAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_qtlj), "translationX", 0f, SlideHelper.getSlideDistance())
                                progressAnimator!!.setDuration(1000)
                                progressAnimator!!.start()
                            }
                        }
                    }
                })
                .doOnComplete(object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        // The stored size is cleared before leaving, so a later initView derives a
                        // rubbishSize of 0.0 from it.
                        JZSourceConfig.getInstance().setSize(0.toDouble())
                        startFinishActivity()
                    }
                })
                .subscribe()
    }

    companion object {
        /**
         * Sets the back gate from outside the activity; passing true makes onBackPressed and the
         * rl_waste click do nothing until onPause resets it.
         */
        fun setPaused(activity: ClearRubbishActivity, paused: Boolean) {
            activity.isPaused = paused
        }

        /**
         * Locks back navigation before starting the slide-out, so back cannot cut the cleanup
         * sequence short; only onPause can still dispose it.
         */
        fun callStartSlideAnimations(activity: ClearRubbishActivity) {
            activity.isPaused = true
            activity.startSlideAnimations()
        }
    }

    /**
     * Opens FinishActivity with the extra from_statu set to 2, then finishes this activity so that
     * back from there does not return to this screen.
     */
    fun startFinishActivity() {
        AnkoInternals.internalStartActivity(this@ClearRubbishActivity, FinishActivity::class.java, arrayOf(Pair("from_statu", 2)))
        finish()
    }
}
