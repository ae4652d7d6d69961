/*
 * Reports whether the device's active network uses Wi-Fi, cellular or (on newer systems) Ethernet,
 * using the application-wide context from JZMyApplication.instance, and wraps suspend API calls so
 * that a thrown exception comes back as a ResultData.Error.
 */
package com.tj.wifi.omnipotentkey.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.tj.wifi.omnipotentkey.app.JZMyApplication
import com.tj.wifi.omnipotentkey.bean.base.ResultData

/**
 * 判断网络是否可以用
 */
fun isInternetAvailable(): Boolean {
    val connectivityManager = JZMyApplication.instance
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (connectivityManager == null) {
            false
        } else {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }
    } else {
        if (connectivityManager == null) {
            false
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                    || activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE)
        }
    }
}

/**
 * Any Exception that the call throws becomes ResultData.Error carrying it; a Throwable that is not
 * an Exception still propagates to the caller.
 */
suspend fun <T> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> {
    return try {
        call()
    } catch (e: Exception) {
        ResultData.Error(e)
    }
}
