/*
 * Sends an update request through the remote data source and returns the JZUpdateBean result it
 * yields.
 */
package com.tj.wifi.omnipotentkey.repo

import com.tj.wifi.omnipotentkey.bean.JZUpdateBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateRequest
import com.tj.wifi.omnipotentkey.bean.base.ResultData
import com.tj.wifi.omnipotentkey.repo.datasource.RemoteDataSource

class MainRepository(private val mainDatasource: RemoteDataSource) {
    /**
     * Suspends until checkUpdateStatus finishes, then returns its ResultData unchanged, success or
     * not.
     */
    suspend fun getUpdate(body: JZUpdateRequest): ResultData<JZUpdateBean> {
        val resultData = mainDatasource.checkUpdateStatus(body)
        if (resultData is ResultData.Success) {
        }
        return resultData
    }

}
