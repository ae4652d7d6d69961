/*
 * Runs a timed speed-up screen: a percentage counter animates from 0 to 100 over four seconds
 * while a one-second RxJava interval ticks four times. When the interval completes, it hides the
 * stop button, lowers the stored usage value by a random amount and records the time. It then
 * opens FinishActivity, directly or after an ad when the CoreManager flags allow one. The
 * disposable and adShowing fields are shared by the countdown, back handling and onPause, so any
 * exit cancels the pending completion.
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
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.jetbrains.anko.internals.AnkoInternals
import tool.kit.lib.core.config.JZSourceConfig
import tool.kit.lib.core.router.AdShowHelper
import tool.kit.lib.core.util.ClickBinder
import tool.kit.lib.core.util.LayoutHelper
import tool.kit.lib.core.util.SharedPrefs

class PhoneEQLSpeedActivity : BaseJZActivity() {

    /**
     * Holds the countdown subscription so that back and onPause can cancel it before its
     * completion logic runs.
     */
    var disposable: Disposable? = null
    /**
     * Set only on the ad path of the completion step, and cleared again when FinishActivity opens
     * or the screen pauses.
     */
    var adShowing: Boolean = false
    var randomSpeed: Int = 0

    // Back is ignored while the ad flow is running
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!adShowing) {
            // Disposing before leaving stops the completion step from lowering usage or opening
            // FinishActivity after the user has backed out.
            disposable?.dispose()
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen in any way cancels the countdown and finishes this activity, so the
        // speed-up cannot complete in the background.
        disposable?.dispose()
        adShowing = false
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        SharedPrefs.put("isFirst",true)
        SharedPrefs.put("isFirst2",true)
        LayoutHelper.instance.setPaddingTop(
            this,
            findViewById(R.id.rl_waste)
        )
        LayoutHelper.instance.setStatusBarMode(
            this,
            false
        )

        ClickBinder.instance.setOnClick(
            findViewById<RelativeLayout>(R.id.rl_waste)
        ) { onBackPressed() }

        ClickBinder.instance.setOnClick(
            findViewById<TextView>(R.id.tv_stop)
        ) { onBackPressed() }

        // nextInt(9) returns 0..8, so randomSpeed is 3..11. For example, a draw of 5 gives 8.
        randomSpeed = Random.nextInt(9) + 3

        findViewById<NumberAnimTextView>(R.id.tv_speedup).setDuration(4000)//Duration 为滚动时间
        // Counts from 0 up to 100. Its 4000 ms duration matches the four one-second ticks of
        // startCountdown, so the number reaches 100% as the countdown completes.
        findViewById<NumberAnimTextView>(R.id.tv_speedup).setNumberString("0", 100.toString())//初始化数字
        findViewById<NumberAnimTextView>(R.id.tv_speedup).setPostfixString("%")
        startCountdown()

        //信息流广告
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
            LuckBuilder.Builder(
                this, CoreManager.findCoreEntryByPositionId(CoreManager.decode(
                    CoreManager.LUCK_NATIVE)
                )
            ).addContainer(findViewById<FrameLayout>(R.id.fl_g_a))
                .addPreload(true)
                .builder().start()
        }
    }

    private object TickConsumer : Consumer<Long> {
        @Throws(Exception::class)
        override fun accept(t: Long) {
        }
    }
    fun startCountdown() {
        // intervalRange(0, 4, 1, 1, SECONDS) emits 0, 1, 2 and 3, the first after one second and
        // then one per second, so completion fires about four seconds after subscribing.
        disposable = Flowable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(TickConsumer)
            .doOnComplete {
                findViewById<TextView>(R.id.tv_stop).visibility = View.GONE
                // Subtracts the random amount from the stored usage. For example, a usage of 60
                // with randomSpeed 8 becomes 52.
                JZSourceConfig.getInstance().setUsage(JZSourceConfig.getInstance().getUsage() - randomSpeed)
                SharedPrefs.put("speed_time", System.currentTimeMillis())
                if(CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()){
                    adShowing = true
                    AdShowHelper.showAdThen(this ){
                        openFinishActivity()
                    }
                }else{
                    openFinishActivity()
                }
            }
            .subscribe()
    }

    private fun openFinishActivity() {
        AnkoInternals.internalStartActivity(
            this,
            FinishActivity::class.java,
            arrayOf(
                Pair("from_statu", 3)
            )
        )
        // Clearing the flag lets back and onPause act normally again during the finish.
        adShowing = false
        finish()
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_speed_phone
    }
}
