package com.tj.wifi.omnipotentkey.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

abstract class BaseJZVMActivity<VM : ViewModel> : BaseJZActivity() {

    /** Made on first use, after onCreate: Koin's saved-state factory needs the created activity. */
    val viewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    open fun initObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObserver()
    }
}
