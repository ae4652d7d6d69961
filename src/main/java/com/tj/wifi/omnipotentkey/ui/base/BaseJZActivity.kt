package com.tj.wifi.omnipotentkey.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Sets the layout, then runs the view hook, then the data hook. */
abstract class BaseJZActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initData()
    }
}
