/*
 * Sends feedback and checks for updates over RetrofitClientJZ(1), building a new client for each
 * request and running each request inside safeApiCall. A response code of 200 becomes
 * ResultData.Success with the response data, and any other code becomes an Error wrapping an
 * IOException with the server message.
 */
package com.tj.wifi.omnipotentkey.repo.datasource

import com.tj.wifi.omnipotentkey.bean.JZFeedbackBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateRequest
import com.tj.wifi.omnipotentkey.bean.base.ResultData
import com.tj.wifi.omnipotentkey.net.RetrofitClientJZ
import com.tj.wifi.omnipotentkey.util.safeApiCall
import java.io.IOException

class RemoteDataSource {

    /**
     * 提交反馈
     *  @param beanQl 入参
     */
    suspend fun submitFeedback(beanQl: JZFeedbackBean) = safeApiCall { requestFeedback(beanQl) }


    private suspend fun requestFeedback(beanQl: JZFeedbackBean): ResultData<String> {
        val result = RetrofitClientJZ(1).service.feedback(beanQl)

        if (result.code == 200) {
            return ResultData.Success(result.data)
        }
        // The message is appended with no separator, so a server message "timeout" yields "Failed
        // to get feedbacktimeout".
        return ResultData.Error(IOException("Failed to get feedback" + result.message))
    }




    /**
     * 检测更新
     * @param body 入参
     */
    suspend fun checkUpdateStatus(body: JZUpdateRequest) =
        safeApiCall { updateStatus(body) }


    private suspend fun updateStatus(body: JZUpdateRequest): ResultData<JZUpdateBean> {
        val result = RetrofitClientJZ(1).service.updateStatus(body)

        if (result.code == 200) {
            return ResultData.Success(result.data)
        }
        // Here the message follows "Failed to " directly, so "timeout" yields "Failed to timeout".
        return ResultData.Error(IOException("Failed to ${result.message}"))
    }
}
