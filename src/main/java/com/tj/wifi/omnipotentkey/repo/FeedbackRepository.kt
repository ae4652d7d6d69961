/*
 * Submits a feedback bean through the remote data source and returns that call's result.
 */
package com.tj.wifi.omnipotentkey.repo

import com.tj.wifi.omnipotentkey.bean.JZFeedbackBean
import com.tj.wifi.omnipotentkey.bean.base.ResultData
import com.tj.wifi.omnipotentkey.repo.datasource.RemoteDataSource

class FeedbackRepository(private val feedbackRemoteDataSource: RemoteDataSource) {
    /**
     * Success and failure results pass through unchanged; nothing is cached.
     */
    suspend fun feedback(beanQl: JZFeedbackBean): ResultData<String> {
        val data =feedbackRemoteDataSource.submitFeedback(beanQl)
        if (data is ResultData.Success) {

        }
        return data
    }

}
