/*
 * Retrofit interface with two suspend POST calls that send Gson JSON bodies and return
 * ApiResponse; the relative paths resolve against the base URL set in BaseRetrofitClient.
 */
package common.base.network.network.http

import com.tj.wifi.omnipotentkey.bean.JZFeedbackBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** The app's server API (hostType 1). */
interface JZApiService {
    @POST("api/feedback")
    suspend fun feedback(@Body bean: JZFeedbackBean): ApiResponse<String>

    @POST("api/config")
    suspend fun updateStatus(@Body body: JZUpdateRequest): ApiResponse<JZUpdateBean>
}

/** The server's answer: code 200 carries data. */
class ApiResponse<T : Any>(val code: Int, val message: String, val data: T)
