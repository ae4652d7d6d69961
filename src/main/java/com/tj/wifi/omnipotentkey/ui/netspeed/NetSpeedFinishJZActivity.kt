/*
 * Shows one speed-test result that arrives in the intent as a serialized NetSpeedBean under the
 * key "netspeetbean", copying its fields into the layout's text views. initView does all the
 * setup: it pads and styles the status-bar header, binds the result, wires the back button, and,
 * when both CoreManager checks pass, builds and starts a LuckBuilder into fl_container. initData
 * does nothing.
 */
package com.tj.wifi.omnipotentkey.ui.netspeed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder
import com.gyf.immersionbar.ImmersionBar
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.view.NumberAnimTextView

import java.io.Serializable

import shared.lib.core.common.data.bean.NetSpeedBean
import shared.lib.core.common.util.LayoutHelper

class NetSpeedFinishJZActivity : BaseJZActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_net_speed_finish
    }

    override fun initView(savedInstanceState: Bundle?) {
        val rlMainTop = findViewById<View>(R.id.rl_main_top)
        // The cast requires rl_main_top to be a LinearLayout in the layout; any other view type
        // throws ClassCastException here.
        LayoutHelper.applyStatusBarPadding(this, rlMainTop as LinearLayout)

        // Passing false to statusBarDarkFont asks for light status-bar icons, and init applies the
        // settings.
        ImmersionBar.with(this).run {
            statusBarDarkFont(false)
            this.init()
        }

        // getSerializableExtra returns null when the extra is missing, so bindData returns early
        // and the views keep their layout defaults.
        bindData(intent.getSerializableExtra("netspeetbean"))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // The && short-circuits, so isCoreTagApp is only queried when getCoreAllIsShow is true.
        val isCoreTagApp = CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()
        if (isCoreTagApp) {
            LuckBuilder.Builder(
                this, CoreManager.findCoreEntryByPositionId(
                    CoreManager.decode(
                        CoreManager.LUCK_NATIVE
                    )
                )
            )
                .addContainer(findViewById<FrameLayout>(R.id.fl_container)).addPreload(true)
                .builder().start()

        }
    }

    /**
     * A non-null argument must be a NetSpeedBean, or the cast below throws ClassCastException.
     */
    fun bindData(serializable: Serializable?) {
        if (serializable == null) return
        val netSpeedBean: NetSpeedBean = serializable as NetSpeedBean

        findViewById<TextView>(R.id.tv_wifi_name).run {
            text = netSpeedBean.wifiName
        }
        findViewById<NumberAnimTextView>(R.id.tv_down_speed).run {
            text = netSpeedBean.upSpeed
        }
        findViewById<NumberAnimTextView>(R.id.tv_up_speed).run {
            text = netSpeedBean.downSpeed
        }
        findViewById<NumberAnimTextView>(R.id.tv_nds).run {
            text = netSpeedBean.nds
        }
        findViewById<TextView>(R.id.tv_create_time).run {
            text = netSpeedBean.createTime
        }
        findViewById<TextView>(R.id.tv_device_model).run {
            text = netSpeedBean.deviceName
        }
    }

    override fun initData() {
    }
}
