/*
 * Provides a JZApiService whose OkHttp client keeps cookies through CookieManager's cookie jar.
 */
package com.tj.wifi.omnipotentkey.net

import okhttp3.OkHttpClient

import common.base.network.network.http.BaseRetrofitClient

import common.base.network.network.http.CookieManager

import common.base.network.network.http.JZApiService

class RetrofitClientJZ(hostType: Int) : BaseRetrofitClient() {
    /**
     * Created once, on first access, for the host selected by hostType.
     */
    val service: JZApiService by lazy { createService(JZApiService::class.java, hostType) }
    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieManager.cookieJar())
    }
}
