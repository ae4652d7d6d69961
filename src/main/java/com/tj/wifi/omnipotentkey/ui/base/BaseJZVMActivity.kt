package com.tj.wifi.omnipotentkey.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

abstract class BaseJZVMActivity<VM : ViewModel> : BaseJZActivity() {

    lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    open fun initObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        initObserver()
        super.onCreate(savedInstanceState)
    }
}
