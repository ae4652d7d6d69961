/*
 * Hosts NetSpeedJZFragment full-screen in fl_container_main under a status bar with light icons.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.ui.netspeed.NetSpeedJZFragment

class MainNetSpeedActivity : BaseJZActivity() {

    var netSpeedFragment: NetSpeedJZFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    fun initListener() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()

        // The fragment is created once for each activity instance and reused if initView runs
        // again.
        if (netSpeedFragment == null) {
                netSpeedFragment = NetSpeedJZFragment()
            }
        // replace swaps out whatever the container holds, including a fragment the system has
        // restored; commit applies the change asynchronously.
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_container_main,
            netSpeedFragment!!
        ).commit()
    }
}
