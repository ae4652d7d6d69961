/*
 * Asks the repository for update information off the main thread and publishes only a successful
 * result on one LiveData, which updateLiveData and getUpdateData both expose. checkUpdate fills
 * the request with the app's fixed source and config key and the channel name from JZSourceConfig.
 */
package com.tj.wifi.omnipotentkey.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tj.wifi.omnipotentkey.app.JZMyApplication
import com.tj.wifi.omnipotentkey.bean.JZUpdateBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateRequest
import com.tj.wifi.omnipotentkey.bean.base.ResultData
import com.tj.wifi.omnipotentkey.config.JZSourceConfig
import com.tj.wifi.omnipotentkey.repo.MainRepository
import com.tj.wifi.omnipotentkey.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class MainViewModel(private val repo: MainRepository) : BaseViewModel() {

    private val updateData = MutableLiveData<JZUpdateBean>()

    fun updateLiveData(): LiveData<JZUpdateBean> = updateData

    fun getUpdateData(): LiveData<JZUpdateBean> = updateData

    // Only a successful answer is published.
    fun requestUpdate(request: JZUpdateRequest): Job = launch {
        // The repository call runs on the IO dispatcher; the assignment below is back on the main
        // thread, which setValue requires.
        val result = withContext(Dispatchers.IO) { repo.getUpdate(request) }
        if (result is ResultData.Success) updateData.value = result.data
    }

    fun checkUpdate(): Job = requestUpdate(JZUpdateRequest().apply {
        appSource = "wfwlys"
        channelName = JZSourceConfig.channelName(JZMyApplication.instance)
        configKey = "version_message_info"
    })
}
