/*
 * Hosts MineJZFragment in fl_container_main under a status bar with dark icons.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.ui.mine.MineJZFragment

class MainSettingActivity : BaseJZActivity() {

    var mineFragment: MineJZFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    fun initListener() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        // The fragment is created once for each activity instance and reused afterwards.
        if (mineFragment == null) {
                mineFragment = MineJZFragment()
            }
        // replace removes whatever fragment the container held before, and commit queues the
        // change instead of applying it immediately.
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_container_main,
            mineFragment!!
        ).commit()
    }
}
