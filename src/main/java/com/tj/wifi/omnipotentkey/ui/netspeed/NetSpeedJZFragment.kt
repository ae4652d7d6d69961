/*
 * A speed test screen that runs a test through SpeedViewModel and shows its progress live.
 * initView binds the start button to startSpeedTest and the history icon, then puts the labels
 * into their idle state. startSpeedTest starts the test and counter animations, then observes
 * speedLiveData, filling a NetSpeedBean as status codes arrive. On status 6 a delayed runnable on
 * the shared handler builds a NetSpeedRecord from the label texts, saves it, resets the labels and
 * opens the finish screen. onDestroy clears that handler so a pending runnable never runs after
 * destruction.
 */
package com.tj.wifi.omnipotentkey.ui.netspeed

import android.os.Handler
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.speed.viewmodel.SpeedViewModel
import com.tj.wifi.omnipotentkey.ui.base.BaseJZFragment

import java.util.Date

import kotlinx.android.synthetic.main.activity_net_speed_jz.*
import org.jetbrains.anko.support.v4.startActivity

import com.netspeed.core.common.config.JZSourceConfig
import com.netspeed.core.common.data.history.NetSpeedRecord
import com.netspeed.core.common.data.history.SpeedHistoryStore
import com.netspeed.core.common.ext.applyTopPadding
import com.netspeed.core.common.speedtest.SizeUtils
import com.netspeed.core.common.speedtest.SpeedInfo
import com.netspeed.core.common.speedtest.bean.NetSpeedBean
import com.netspeed.core.common.utils.AppUtils
import com.netspeed.core.common.utils.ClickBinder
import com.netspeed.core.common.utils.DeviceUtils
import com.netspeed.core.common.utils.LayoutHelper
import com.netspeed.core.common.utils.SharedPrefs
import com.netspeed.core.common.utils.ToastUtil

class NetSpeedJZFragment : BaseJZFragment() {
    /**
     * Created with no looper argument when the fragment is constructed, so it posts to the thread
     * that built the fragment; the completion runnable and onDestroy share it.
     */
    private val handler = Handler()
    private var viewModel: SpeedViewModel? = null
    private var netSpeedBean: NetSpeedBean? = null

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback, so a queued completion runnable can't touch
        // views or start an activity after the fragment is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun startSpeedTest() {
        tv_nds.animateFromTo("10", "20")
        tv_nds.duration = 2000 // 动画时长

        tv_up_speed.animateFromTo("1.00", "20.00")
        tv_up_speed.duration = 2000 // 动画时长

        tv_down_speed.animateFromTo("1", "20")
        tv_down_speed.duration = 2000

        // ViewModelProviders.of(this) returns the same instance for this fragment on later calls,
        // so tapping start again reuses one ViewModel.
        viewModel = ViewModelProviders.of(this).get(SpeedViewModel::class.java)
        viewModel!!.startTest()

        // A fresh bean per run, so the delay, maximum and average from an earlier run never carry
        // over.
        netSpeedBean = NetSpeedBean()

        // Dropping old observers first keeps repeated taps from stacking observers, which would
        // otherwise handle each update once per tap.
        viewModel!!.speedLiveData.removeObservers(this)
        viewModel!!.speedLiveData.observe(this, object : Observer<SpeedInfo> {
            override fun onChanged(speedInfo: SpeedInfo?) {
                speedInfo?.let { speedInfo ->
                    //随机一个数
                    var max = 20
                    // Math.random() is in [0, 1), so times 20 gives [0, 20), truncation gives
                    // 0..19, and adding 1 gives 1..20; this is shown on every update whatever the
                    // status.
                    val num = 1 + (Math.random() * max).toInt()

                    tv_down_speed.text = num.toString()

                    val status = speedInfo.status
                    val speed = speedInfo.speed

                    // Only statuses 3, 5 and 6 act; any other code falls through to the empty
                    // branch.
                    when (status) {
                        3 -> {
                            // A positive delay is stored truncated, for example 35.7 becomes 35;
                            // zero or a negative value shows "0.00" and is stored as -1.
                            if (speed > 0) {
                                tv_nds.text = speed.toString()
                                netSpeedBean!!.netDelay = speed.toInt()
                            } else {
                                tv_nds.text = "0.00"
                                netSpeedBean!!.netDelay = -1
                            }
                        }
                        5 -> {
                            // One formatted value feeds tv_speed, tv_up_speed and the float saved
                            // in JZSourceConfig, while maxSpeed tracks the raw, unformatted speed
                            // as a running maximum.
                            var sizeEntry = SizeUtils.formatKbSize(speed.toLong())

                            tv_speed.text = SizeUtils.formatDouble(sizeEntry.value)
                            tv_up_speed.text =
                                SizeUtils.formatDouble(sizeEntry.value)

                            if (speed > netSpeedBean!!.maxSpeed) {
                                netSpeedBean!!.maxSpeed = speed
                            }

                            JZSourceConfig.getInstance()
                                .setSpeed(SizeUtils.formatDouble(sizeEntry.value).toFloat())
                        }
                        6 -> {
                            netSpeedBean!!.averageSpeed = speed;

                            // The record is built 500 ms after status 6, not at once.
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    handler.removeCallbacksAndMessages(null)
                                    ToastUtil.show("测速完成")

                                    // This local shadows the netSpeedBean field; the record's
                                    // values come from label texts, not from that bean.
                                    val netSpeedBean = NetSpeedRecord()
                                    netSpeedBean.wifiName = tv_wifi_name.text.toString()
                                    netSpeedBean.downSpeed = tv_up_speed.text.toString()
                                    netSpeedBean.upSpeed = tv_down_speed.text.toString()
                                    netSpeedBean.nds = tv_nds.text.toString()
                                    netSpeedBean.deviceName = DeviceUtils.getDeviceName()
                                    netSpeedBean.createTime =
                                        AppUtils.formatDate(Date(), "yyyy-MM-dd HH:mm")

                                    //保存测速记录
                                    SpeedHistoryStore.saveHistory(netSpeedBean)

                                    // Must run after the record is filled, since it overwrites the
                                    // labels that the record reads from.
                                    resetViews()

                                    startActivity<NetSpeedFinishJZActivity>(
                                        Pair("netspeetbean", netSpeedBean)
                                    )
                                }
                            }, 500)
                        }
                        else -> {

                        }
                    }
                }
            }
        })
    }

    /**
     * Puts the labels back to idle: zeros, the start caption and the current Wi-Fi name from
     * JZSourceConfig.
     */
    private fun resetViews() {
        tv_wifi_name.text = JZSourceConfig.getInstance().wifiName
        tv_speed.text = "0"
        tv_down_speed.text = "0"
        tv_up_speed.text = "0"
        tv_nds.text = "0"
        tv_start.text = "开始测速"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_net_speed_jz
    }

    override fun initView() {
        // Both flags are set to true every time the view is set up, not only the first time.
        SharedPrefs.put("isFirst", true)
        SharedPrefs.put("isFirst1", true)

        LayoutHelper.setupTopBar(requireActivity(), rl_main_top)

        iv_back.setOnClickListener {
            requireActivity().finish()
        }

        // Each accepted tap starts a whole new run through startSpeedTest.
        ClickBinder.bind(tv_start, object : StartClickListener() {
            override fun onAvailableClick(v: View?) {
                startSpeedTest()
            }
        })

        ClickBinder.bind(iv_history, object : HistoryClickListener() {
            override fun onAvailableClick(v: View?) {
                startActivity<NetSpeedHistoryJZActivity>()
            }
        })

        resetViews()

        requireActivity().applyTopPadding(fl_container)

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()


    }
}
