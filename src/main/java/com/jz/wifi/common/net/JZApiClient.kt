/*
 * A Retrofit client on the shared base. The service for hostType is created on first use and then
 * reused, and the OkHttp builder gets nothing added.
 */
package com.jz.wifi.common.net

import com.tj.wifi.omnipotentkey.bean.JZUpdateBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateRequest
import com.tj.wifi.omnipotentkey.net.JZApiResult
import common.base.network.network.http.BaseRetrofitClient
import okhttp3.OkHttpClient
import retrofit2.http.Body
import retrofit2.http.POST

/** The app's server (the "base_url" setting) for the Wi-Fi tab's own update check. */
class JZApiClient(hostType: Int) : BaseRetrofitClient() {
    /**
     * lazy holds off createService until getApiService is first called, then returns that same
     * instance every time.
     */
    private val service by lazy { createService(ApiService::class.java, hostType) }

    fun getApiService(): ApiService = service

    override fun handleBuilder(builder: OkHttpClient.Builder) {}

    interface ApiService {
        /**
         * A suspend call, so it has to run inside a coroutine; the request is sent as the POST
         * body.
         */
        @POST("api/config")
        suspend fun checkUpdate(@Body request: JZUpdateRequest): JZApiResult<JZUpdateBean>
    }
}
