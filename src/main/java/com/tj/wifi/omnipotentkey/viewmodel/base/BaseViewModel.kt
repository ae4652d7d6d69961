/*
 * Gives subclasses one launch helper on viewModelScope, so every job it starts is cancelled when
 * the view model is cleared.
 */
package com.tj.wifi.omnipotentkey.viewmodel.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /** Runs [block] on the main thread in this view model's scope. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }
}
