package com.tj.wifi.omnipotentkey.ui.clean

import common.lib.app.core.config.JZSourceConfig
import common.lib.app.core.ext.guardItems
import common.lib.app.core.ext.runBeforeOpen
import common.lib.app.core.ext.runGuarded
import common.lib.app.core.ext.runOnOpen
import common.lib.app.core.utils.ClickBinder
import common.lib.app.core.utils.SharedPrefs
import common.lib.app.core.utils.ToastHelper
import org.jetbrains.anko.support.v4.startActivityForResult
import kotlin.random.Random

class CleanFragment : BaseFragment() {

    class SpeedClick(private val fragment: CleanFragment) :
        ClickBinder.ActivityRouter {
        override fun route() {
            // requireActivity() throws IllegalStateException if the fragment is not attached when
            // the click routes.
            fragment.requireActivity().runGuarded(guardItems()) {
                fragment.requireActivity().runBeforeOpen {
                    fragment.requireActivity().runOnOpen {
                        // only speed up again once ten minutes have passed since the last time
                        if (System.currentTimeMillis() - SharedPrefs.getLong("speed_time") > 600000) {
                            // A new speed value is set only when an earlier speed time is stored
                            // above zero; otherwise the stored value is left as is.
                            if (SharedPrefs.getLong("speed_time") > 0) {
                                val config = JZSourceConfig.getInstance()
                                // Random.nextInt(25) yields 0 to 24, so the speed value always
                                // falls between 35 and 59.
                                config.setSpeedValue(Random.nextInt(25) + 35)
                            }
                            // Request code 999 keeps this result apart from PhotoClick's 888.
                            fragment.startActivityForResult<PhoneEQLSpeedActivity>(999, *arrayOf())
                        } else {
                            ToastHelper.show("您的手机状态已经很好了待会再来加速吧")
                        }
                    }
                }
            }

        }

    }

    class PhotoClick(private val fragment: CleanFragment) :
        ClickBinder.ActivityRouter {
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
