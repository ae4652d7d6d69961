/*
 * Checks three small data-layer calls: apiData unwraps a 200 result or throws ApiException,
 * safeApiCall turns a thrown exception into ResultData.Error, and isInternetAvailable answers from
 * the active network's transport.
 */
package com.tj.wifi.omnipotentkey.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.library.common.common.exception.ApiException
import com.tj.wifi.omnipotentkey.bean.base.ResultData
import com.tj.wifi.omnipotentkey.net.JZApiResult
import com.tj.wifi.omnipotentkey.util.isInternetAvailable
import com.tj.wifi.omnipotentkey.util.safeApiCall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DataCallsTest {

    @Test
    fun apiDataAndSafeApiCall() {
        // Code 200 returns the data "x", and 403 throws with its code and message carried over;
        // fail() catches the case where nothing is thrown.
        assertEquals("x", JZApiResult(200, "ok", "x").apiData())
        try {
            JZApiResult(403, "denied", "x").apiData()
            fail()
        } catch (e: ApiException) {
            assertEquals(403, e.code)
            assertEquals("denied", e.message)
        }
        val error = IOException("down")
        // The thrown IOException comes back wrapped and is compared with a ResultData.Error built
        // on the same object.
        val result = runBlocking { safeApiCall<String> { throw error } }
        assertEquals(ResultData.Error(error), result)
    }

    @Test
    fun internetAvailableOnlyOverWifiCellularOrEthernet() {
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Each call gives the active network fresh capabilities with exactly one transport, then
        // asks isInternetAvailable.
        fun over(transport: Int): Boolean {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(transport)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            return isInternetAvailable()
        }
        assertTrue(over(NetworkCapabilities.TRANSPORT_WIFI))
        assertTrue(over(NetworkCapabilities.TRANSPORT_CELLULAR))
        assertTrue(over(NetworkCapabilities.TRANSPORT_ETHERNET))
        assertFalse(over(NetworkCapabilities.TRANSPORT_BLUETOOTH))
        // With the active network info cleared, the answer is false.
        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(isInternetAvailable())
    }
}
