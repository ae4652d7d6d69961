/*
 * Builds the cleanup home screen, fills its numbers with random values and stored preferences, and
 * binds each tile to a handler that opens its screen. initView seeds the shared config and the
 * first-run flag, and observes battery changes. Every click passes the fragment to a small
 * handler, which chains guard callbacks before starting an activity. Request code 999 comes back
 * through onActivityResult to refresh the stats, while results for 888 are ignored.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZFragment
import com.tj.wifi.omnipotentkey.viewmodel.BatteryViewModel
import kotlinx.android.synthetic.main.new_clean.*
import lib.common.base.core.config.JZSourceConfig
import lib.common.base.core.ext.defaultPermissions
import lib.common.base.core.ext.showAdThen
import lib.common.base.core.ext.runConfirmed
import lib.common.base.core.ext.runWithPermission
import lib.common.base.core.ext.showNativeAd
import lib.common.base.core.util.ClickBinder
import lib.common.base.core.util.LayoutHelper
import lib.common.base.core.util.getBooleanPref
import lib.common.base.core.util.getIntPref
import lib.common.base.core.util.getLongPref
import lib.common.base.core.util.putPref
import common.lib.app.core.config.JZSourceConfig as SpeedConfig
import common.lib.app.core.ext.guardItems
import common.lib.app.core.ext.runBeforeOpen
import common.lib.app.core.ext.runGuarded
import common.lib.app.core.ext.runOnOpen
import common.lib.app.core.utils.ClickBinder as RouteBinder
import common.lib.app.core.utils.SharedPrefs
import common.lib.app.core.utils.ToastHelper
import org.jetbrains.anko.support.v4.startActivityForResult

import kotlin.random.Random

class CleanFragment : BaseJZFragment() {

    /**
     * Stays -1 until the first battery event arrives, after which it holds the last reported
     * percent.
     */
    private var percent = -1

    override fun initView() {
        putPref("isFirst2", true)
        LayoutHelper.applyTop(requireActivity(), ll_home_top)
        // The random part is in [0, 160), so the size is in [270, 430); for example 51.237 gives
        // 321.237, which is formatted as "321.24" and parsed back to 321.24.
        JZSourceConfig.getInstance().setJunkSize(String.format("%.2f", Random.nextDouble(160.0) + 270.0).toDouble())
        // nextInt(25) gives 0..24, so the boost value is between 35 and 59.
        JZSourceConfig.getInstance().setBoost(Random.nextInt(25) + 35)
        putPref("speed_time", 0L)
        ViewModelProviders.of(this).get(BatteryViewModel::class.java).batteryChanges.observe(this, Observer {
            percent = it.percent
            tv_percent.text = "$percent%"
        })

        ClickBinder.bindClick(iv_lijql, object : ClickBinder.OnClickListener {
            override fun onClick() {
                // A new handler is built on each click and holds only the fragment reference.
                OptimiseClick(this@CleanFragment).onClick()
            }
        })
        ClickBinder.bindClick(rl_rubbish, object : ClickBinder.OnClickListener {
            override fun onClick() {
                JunkClick(this@CleanFragment).onClick()
            }
        })
        ClickBinder.bindClick(rl_speedup, object : ClickBinder.OnClickListener {
            override fun onClick() {
                SpeedClick(this@CleanFragment).route()
            }
        })
        ClickBinder.bindClick(rl_dcxf, object : ClickBinder.OnClickListener {
            override fun onClick() {
                BatteryClick(this@CleanFragment).onClick()
            }
        })
        ClickBinder.bindClick(rl_sdql, object : ClickBinder.OnClickListener {
            override fun onClick() {
                DeepCleanClick(this@CleanFragment).onClick()
            }
        })
        ClickBinder.bindClick(ll_tpzq, object : ClickBinder.OnClickListener {
            override fun onClick() {
                PhotoClick(this@CleanFragment).route()
            }
        })
        ClickBinder.bindClick(ll_dspzq, object : ClickBinder.OnClickListener {
            override fun onClick() {
                // Each step hands over to the next one before the video picker is opened
                requireActivity().runWithPermission(defaultPermissions()) {
                    requireActivity().showAdThen {
                        requireActivity().runConfirmed {
                            val intent = Intent(requireActivity(), VideoPhotoActivity::class.java)
                            intent.putExtra("file_type", 3)
                            // The picker is opened with type 3 here, while PhotoClick uses type 2,
                            // so one activity serves both kinds.
                            startActivityForResult(intent, 888)
                        }
                    }
                }
            }
        })
        ClickBinder.bindClick(ll_wxzq, object : ClickBinder.OnClickListener {
            override fun onClick() {
                WeChatClick(this@CleanFragment).onClick()
            }
        })
        updateStats()
    }

    // Layout resource id
    override fun getLayoutId() = R.layout.new_clean

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999 is the request code SpeedClick uses, so returning from the speed screen refreshes
        // the numbers shown.
        if (requestCode == 999) {
            updateStats()
        }
    }

    /**
     * Also runs at the end of initView, so the score, junk size and memory text are filled before
     * any result comes back.
     */
    fun updateStats() {
        // The stored score is reused for ten minutes after the last cleanup
        if (System.currentTimeMillis() - getLongPref("clear_opt_time") > 10 * 60 * 1000) {
            // Picks a new score from 65 to 79 and stores it, so calls within the next ten minutes
            // show the same number.
            val randomInt = 65 + Random.nextInt(15)
            putPref("clear_opt_score", randomInt)
            tv_safe_score.text = randomInt.toString()
        } else {
            tv_safe_score.text = getIntPref("clear_opt_score").toString()
        }
        tv_rubbish_size.text =
            "${JZSourceConfig.getInstance().getJunkSize()}MB"
        // The memory percent is read from the config here and is not set anywhere in this
        // fragment.
        tv_speedup.text =
            "${JZSourceConfig.getInstance().getMemoryPercent()}%已占用"
    }

    override fun lazyLoad() {

    }

    override fun onResume() {
        super.onResume()
        // Consumes the flag that initView sets to true, so the native ad in fl_g_a is requested
        // once each time the flag is set, not on every resume.
        val isFirst = getBooleanPref("isFirst2")
        if(isFirst){
            putPref("isFirst2",false)
            requireActivity().showNativeAd(fl_g_a)
        }

    }

    /**
     * Nests the guard, before-open and on-open callbacks, and only inside the innermost one checks
     * the ten-minute window before starting the speed screen for result 999 or showing a toast.
     */
    class SpeedClick(private val fragment: CleanFragment) :
        RouteBinder.ActivityRouter {
        override fun route() {
            fragment.requireActivity().runGuarded(guardItems()) {
                fragment.requireActivity().runBeforeOpen {
                    fragment.requireActivity().runOnOpen {
                        // only speed up again once ten minutes have passed since the last time
                        if (System.currentTimeMillis() - SharedPrefs.getLong("speed_time") > 600000) {
                            // A new speed value from 35 to 59 is drawn only when a time is stored;
                            // with 0 the config keeps its current value.
                            if (SharedPrefs.getLong("speed_time") > 0) {
                                val config = SpeedConfig.getInstance()
                                config.setSpeedValue(Random.nextInt(25) + 35)
                            }
                            fragment.startActivityForResult<PhoneEQLSpeedActivity>(999, *arrayOf())
                        } else {
                            ToastHelper.show("您的手机状态已经很好了待会再来加速吧")
                        }
                    }
                }
            }

        }

    }

    /**
     * Runs the same guard chain as SpeedClick, with no time check, and opens the picker with type
     * 2 under request code 888.
     */
    class PhotoClick(private val fragment: CleanFragment) :
        RouteBinder.ActivityRouter {
        override fun route() {
            fragment.requireActivity().runGuarded(guardItems()) {
                fragment.requireActivity().runBeforeOpen {
                    fragment.requireActivity().runOnOpen {
                        fragment.startActivityForResult<VideoPhotoActivity>(888, "file_type" to 2)
                    }
                }
            }

        }

    }
}
