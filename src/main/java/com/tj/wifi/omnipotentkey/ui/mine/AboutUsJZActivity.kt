/*
 * Shows a static about screen whose title, version text and back button are filled in by the two
 * hooks below.
 */
package com.tj.wifi.omnipotentkey.ui.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import vendor.util.core.core.helper.AppUtils
import vendor.util.core.core.helper.LayoutHelper

class AboutUsJZActivity : BaseJZActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView(savedInstanceState: Bundle?) {
        LayoutHelper.setupTopBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        LayoutHelper.setupStatusBar(this)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        // Prefixes the version name, so "1.2" shows as "V1.2".
        findViewById<TextView>(R.id.tv_version).text = "V" + AppUtils.getVersionName()
    }

    override fun initData() {
        // The back icon simply finishes this activity.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }
}
