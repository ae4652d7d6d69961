/*
 * Runs a timed, scripted check screen. initView wires the back and start buttons and may load a
 * native ad. A start tap runs beginScan, which resets three progress rows and then advances them
 * from a one-second RxJava timer. The start button's label doubles as the scan state, so a scan
 * starts only when the label shows one of its two idle values. The timer's Disposable is the only
 * shared state, and it is released on back press and in onDestroy.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.umeng.analytics.MobclickAgent

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import com.wifikey.common.lib.utils.ClickBinder
import com.wifikey.common.lib.utils.SharedPrefs
import com.wifikey.common.lib.utils.LayoutHelper
import com.wifikey.common.lib.ext.ScanGuard
import com.wifikey.common.lib.utils.ToastHelper

class SafeSpeedJZActivity : BaseJZActivity() {

    /**
     * Holds the latest scan timer and stays null until the first scan starts.
     */
    private var timerDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.activity_safe_speed

    override fun onBackPressed() {
        // Disposing before leaving stops further timer callbacks from updating views of a closing
        // screen.
        timerDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here also covers exits that skip onBackPressed, so a pending tick or
        // completion cannot touch destroyed views.
        timerDisposable?.dispose()
    }

    /**
     * 原生广告：展示在 fl_container 中
     */
    fun loadNativeAd() {
        // The ad loads only when both CoreManager checks pass; otherwise fl_container is left as
        // it is.
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
            LuckBuilder.Builder(
                this,
                CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_NATIVE))
            )
                .addContainer(findViewById<FrameLayout>(R.id.fl_container))
                .addPreload(true)
                .builder()
                .start()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both keys are set to true each time initView runs.
        SharedPrefs.put("isFirst1", true)
        SharedPrefs.put("isFirst", true)
        MobclickAgent.onEvent(this, "aqtest")

        LayoutHelper.applyTopLayout(this, findViewById<RelativeLayout>(R.id.rl_main_top))

        ClickBinder.bindClick(
            findViewById<ImageView>(R.id.iv_back),
            object : ClickBinder.ClickCallback {
                override fun onClick() {
                    onBackPressed()
                }
            }
        )

        ClickBinder.bindClick(
            findViewById<TextView>(R.id.tv_start),
            object : ClickBinder.ClickCallback {
                override fun onClick() {
                    ScanGuard.guardScan(this@SafeSpeedJZActivity) {
                        val textStart = findViewById<TextView>(R.id.tv_start)
                        // beginScan sets a busy label, and only completion sets an idle one again.
                        // Taps during a run therefore show a toast instead of starting a second
                        // timer that would overwrite timerDisposable.
                        if (textStart.text.toString() == "开始检测" || textStart.text.toString() == "再次检测") {
                            beginScan()
                        } else {
                            ToastHelper.show("正在检测中...")
                        }
                    }
                }
            }
        )

        loadNativeAd()
    }

    private fun beginScan() {
        // Every row is reset to pending first, so a repeat run starts from the same state as the
        // first one.
        findViewById<TextView>(R.id.tv_start).text = "检测中"
        findViewById<TextView>(R.id.tv_progress_name_1).text = "待检查"
        findViewById<TextView>(R.id.tv_progress_name_2).text = "待检查"
        findViewById<TextView>(R.id.tv_progress_name_3).text = "待检查"
        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.VISIBLE

        // Emits 0 through 6, the first at once and then one per second. Rows 1 and 2 finish at
        // about 2 s and 4 s, and doOnComplete runs right after the tick at 6 s.
        timerDisposable = Flowable.intervalRange(0, 7, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { sec ->
                when {
                    sec == 2L -> {
                        findViewById<TextView>(R.id.tv_progress_name_1).text = "安全"
                        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.GONE
                    }
                    sec == 4L -> {
                        findViewById<TextView>(R.id.tv_progress_name_2).text = "安全"
                        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.GONE
                    }
                }
            }
            .doOnComplete {
                // Restoring an idle label here lets the next tap start another run.
                findViewById<TextView>(R.id.tv_start).text = "再次检测"
                findViewById<TextView>(R.id.tv_progress_name_3).text = "安全"
                findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.GONE
            }
            .subscribe()
    }

    override fun initData() {}
}
