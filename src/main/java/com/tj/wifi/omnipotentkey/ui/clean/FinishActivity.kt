/*
 * The screen shown when a cleaning task ends. It sets its title from the int extra "from_statu",
 * makes the back icon close the screen, and binds three entries that each pass through the same
 * access, ad and storage callbacks before opening another screen. A banner is placed at the
 * bottom. Only the deep-clean entry also closes this screen after opening the next one.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.os.Bundle
import android.widget.FrameLayout
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.app.lib.common.ext.ActivityRouter
import com.app.lib.common.util.ClickBinder
import com.app.lib.common.util.LayoutHelper
import org.jetbrains.anko.startActivity

class FinishActivity : BaseJZActivity() {

    override fun getLayoutId(): Int {
        // layout resource id
        return R.layout.activity_finish_eql
    }
    /**
     * Nothing is loaded here, so all setup happens in initView.
     */
    override fun initData() { }

    override fun initView(savedInstanceState: Bundle?) {
        // Gives the title bar to LayoutHelper so it fits with the status bar. This must run before
        // the title text is set by the when below.
        LayoutHelper.fitStatusBar(this, findViewById<android.widget.RelativeLayout>(R.id.rl_com_title))
        LayoutHelper.setLightStatusBar(this, false)
        // A missing extra defaults to 1, which shows the phone-optimization title. Any value
        // outside 1 to 5 falls to else, which shows the same battery-repair text as 4, so a caller
        // passing 0 or 9 gets that title.
        when (intent.getIntExtra("from_statu", 1)) {
            (1) -> {
                findViewById<android.widget.TextView>(R.id.tv_common_title).setText("手机优化完成")
            }
            (2) -> {
                findViewById<android.widget.TextView>(R.id.tv_common_title).setText("清理垃圾完成")
            }
            (3) -> {
                findViewById<android.widget.TextView>(R.id.tv_common_title).setText("手机加速完成")
            }
            (4) -> {
                findViewById<android.widget.TextView>(R.id.tv_common_title).setText("电池修复完成")
            }
            (5) -> {
                findViewById<android.widget.TextView>(R.id.tv_common_title).setText("微信专清完成")
            }
            else -> {
                findViewById<android.widget.TextView>(R.id.tv_common_title).setText("电池修复完成")
            }
        }
        // The back icon only finishes this activity and returns to whatever screen started it.
        findViewById<android.widget.ImageView>(R.id.iv_com_back)
            .setOnClickListener { op ->
                finish()
            }
        findViewById<android.widget.LinearLayout>(R.id.ll_sdql)
            .apply {
                // Clicks go through ClickBinder's listener instead of setOnClickListener, so the
                // gated flow starts from onClickEvent.
                ClickBinder.bindClick(this, object : ClickBinder.OnClickEvent {
                    override fun onClickEvent() {
                        // The target screen opens only after requireAccess, showAdThen and
                        // confirmStorage each call back, in that order. If any step never calls
                        // back, nothing opens.
                        ActivityRouter.requireAccess(this@FinishActivity, ActivityRouter.accessCode(), callback = {
                            ActivityRouter.showAdThen(this@FinishActivity) {
                                ActivityRouter.confirmStorage(this@FinishActivity) {
                                    this@FinishActivity.startActivity<DeepEQLClearActivity>()
                                    // This screen finishes after DeepEQLClearActivity starts, so
                                    // pressing back there skips it. The photo and video entries
                                    // below do not finish it.
                                    finish()
                                }
                            }
                        })
                    }
                })
            }
        findViewById<android.widget.LinearLayout>(R.id.ll_dspzq)
            .apply {
                ClickBinder.bindClick(this, object : ClickBinder.OnClickEvent {
                    override fun onClickEvent() {
                        ActivityRouter.requireAccess(this@FinishActivity, ActivityRouter.accessCode(), callback = {
                            ActivityRouter.showAdThen(this@FinishActivity) {
                                ActivityRouter.confirmStorage(this@FinishActivity) {
                                    // The extra "file_type" is 3 here and 2 in the next entry.
                                    // That number is the only difference between the two
                                    // VideoPhotoActivity launches.
                                    this@FinishActivity.startActivity<VideoPhotoActivity>(Pair("file_type", 3))
                                }
                            }
                        })
                    }
                })
            }
        findViewById<android.widget.LinearLayout>(R.id.ll_tpzq)
            .apply {
                ClickBinder.bindClick(this, object : ClickBinder.OnClickEvent {
                    override fun onClickEvent() {
                        ActivityRouter.requireAccess(this@FinishActivity, ActivityRouter.accessCode(), callback = {
                            ActivityRouter.showAdThen(this@FinishActivity) {
                                ActivityRouter.confirmStorage(this@FinishActivity) {
                                    this@FinishActivity.startActivity<VideoPhotoActivity>(Pair("file_type", 2))
                                }
                            }
                        })
                    }
                })
            }
        val frameLayout = findViewById<FrameLayout>(R.id.fl_g_a)
        // The banner goes into the fl_g_a frame, which must exist in activity_finish_eql or
        // findViewById fails.
        ActivityRouter.showBanner(this@FinishActivity, frameLayout)
    }
}
