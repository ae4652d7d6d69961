package com.tj.wifi.omnipotentkey.ui.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel

abstract class BaseJZVMFragment<VM : ViewModel> : BaseJZFragment() {

    private var viewModel: VM? = null

    abstract fun createViewModel(): VM

    fun getViewModelOrNull(): VM? = viewModel

    open fun observeUpdateData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        observeUpdateData()
        super.onViewCreated(view, savedInstanceState)
    }
}
