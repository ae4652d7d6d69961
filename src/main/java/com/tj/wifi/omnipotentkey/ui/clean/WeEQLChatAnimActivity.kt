/*
 * Plays a countdown from the stored WeChat junk amount down to zero and then opens FinishActivity
 * with from_statu 5, after an ad when the CoreManager flags allow one. While the animation runs,
 * the back key is swallowed, so the user cannot leave the screen that way.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder
import com.bumptech.glide.Glide
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.view.NumberAnimTextView
import tool.kit.lib.core.config.JZSourceConfig
import tool.kit.lib.core.router.AdShowHelper
import tool.kit.lib.core.util.LayoutHelper

class WeEQLChatAnimActivity : BaseJZActivity() {

    /**
     * Consuming every back key event here means hardware back never reaches onBackPressed.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        Glide.with(this).pauseRequests()
    }

    override fun initData() {
    }
    override fun initView(savedInstanceState: Bundle?) {
        LayoutHelper.instance.setPaddingTop(this, findViewById(R.id.rl_we_chat_clear));

        // 加载广告
        if(CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()){
            LuckBuilder.Builder(this, CoreManager.findCoreEntryByPositionId(CoreManager.decode(
                CoreManager.LUCK_NATIVE))).addContainer(findViewById(R.id.fl_g_a))
                .addPreload(true)
                .builder().start()
        }

        findViewById<NumberAnimTextView>(R.id.natv).setDuration(3000)//Duration 为滚动时间
        // Animates from the current junk value down to "0" over 3000 ms. For example, a value of
        // 250 counts down to 0.
        findViewById<NumberAnimTextView>(R.id.natv).setNumberString(JZSourceConfig.getInstance().getWeChatJunk().toString(), "0")//初始化数字
        findViewById<NumberAnimTextView>(R.id.natv).setOnEndListener {
            // The animation can end after the activity has started finishing. Returning early
            // avoids starting FinishActivity a second time.
            if (isFinishing) {
                return@setOnEndListener
            }
            if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
                AdShowHelper.showAdThen(this){
                    val intent = Intent(this, FinishActivity::class.java);
                    intent.putExtra("from_statu", 5);
                    startActivity(intent);
                    finish();
                }
            } else {
                // Replaces this activity's own intent with one aimed at FinishActivity and
                // launches it. Both branches pass from_statu 5.
                setIntent(Intent(this, FinishActivity::class.java));
                getIntent().putExtra("from_statu", 5);
                this@WeEQLChatAnimActivity.startActivity(getIntent());
                finish();
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.we_eql_chat_anim_layout
    }
}
