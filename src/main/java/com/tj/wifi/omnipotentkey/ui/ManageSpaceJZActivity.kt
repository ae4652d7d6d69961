/*
 * Shows a screen that only inflates activity_manage_space, with no view setup or data loading.
 */
package com.tj.wifi.omnipotentkey.ui

import android.os.Bundle
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity

class ManageSpaceJZActivity : BaseJZActivity() {

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_manage_space
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
