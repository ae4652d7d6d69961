/*
 * Robolectric tests of the Wi-Fi detail screen. open builds a plain host activity and passes a
 * WifiInfo and a status callback to WifiDetailJZActivity.start. It then replays the intent the
 * host started into a real WifiDetailJZActivity. The tests click the connect button and check
 * dialogs, toasts and the WifiManager shadow. They drive connection events by broadcasting intents
 * and idling the main looper so that receivers run before each assertion.
 */
package com.tj.wifi.omnipotentkey.wifi

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.module.lib.common.helper.WifiStatusCallback
import app.ui.common.base.dialog.PasswordDialog
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.main.WifiDetailJZActivity
import com.tj.wifi.omnipotentkey.wificore.WifiInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class WifiDetailTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wm = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Every status the detail screen reports through the callback given in open, in order. JUnit
     * makes a new instance per test, so the list starts empty in each test.
     */
    private val statuses = mutableListOf<String>()

    /**
     * start needs a host Activity. The intent it starts is taken from the host's shadow and built
     * into a fresh detail activity, which setup() takes through create, start and resume.
     */
    private fun open(ssid: String): WifiDetailJZActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The tests expect signal 80 to be shown as "80%" and the security text to be shown as it
        // is.
        val info = WifiInfo().apply { this.ssid = ssid; signal = 80; security = "WPA/WPA2" }
        WifiDetailJZActivity.start(host, info, object : WifiStatusCallback {
            override fun onStatus(status: String) { statuses += status }
        })
        // nextStartedActivity removes the intent it returns, so each call to open consumes the one
        // start it made.
        return Robolectric.buildActivity(WifiDetailJZActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Broadcasts are queued on the main looper. Idling it makes the screen's receivers handle the
     * intent before the next assertion.
     */
    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown network, a saved one joined without a password. */
    @Test
    fun savedNetworkConnectsWithoutPassword() {
        // The network is saved quoted, as WifiConfiguration stores SSIDs, while the screen is
        // given the bare name. The test still expects the screen to treat it as saved.
        val id = wm.addNetwork(WifiConfiguration().apply { SSID = "\"Home\"" })
        val activity = open("Home")
        assertEquals("Home", activity.findViewById<TextView>(R.id.tv_wifi_name).text)
        assertEquals("80%", activity.findViewById<TextView>(R.id.tv_wifi_strength).text)
        assertEquals("WPA/WPA2", activity.findViewById<TextView>(R.id.tv_wifi_encryption_type).text)
        val button = activity.findViewById<TextView>(R.id.tv_connect_or_disconnect)
        button.performClick()
        // No password dialog appears for a saved network, and the id returned by addNetwork is the
        // one enabled.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("连接中...", button.text)
        assertTrue(shadowOf(wm).isNetworkEnabled(id))
    }

    /** A new network asks for the password; a wrong one toasts, the right one reports back and closes. */
    @Test
    fun passwordConnectReportsErrorThenSuccess() {
        // Cafe has no saved configuration, so the click is expected to open a PasswordDialog.
        val activity = open("Cafe")
        val button = activity.findViewById<TextView>(R.id.tv_connect_or_disconnect)
        button.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as PasswordDialog
        dialog.input.setText("secret")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs whatever the positive button posted before the WifiManager shadow is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The screen added and enabled a configuration for Cafe; its preSharedKey holds the
        // password in quotes.
        val id = shadowOf(wm).lastEnabledNetwork.first
        assertEquals("\"secret\"", shadowOf(wm).getWifiConfiguration(id).preSharedKey)
        assertEquals("连接中...", button.text)

        // An authentication error in a supplicant state broadcast should toast and reset the
        // button to its idle text so that the user can retry.
        send(Intent("android.net.wifi.supplicant.STATE_CHANGE").putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING))
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals("立即连接", button.text)

        // Sets the current connection to Cafe first, so when the CONNECTED broadcast arrives,
        // WifiManager reports the shown network as the joined one.
        shadowOf(wm).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Cafe") })
        val state = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        send(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, state))
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        // CONNECTED reaches the caller's callback exactly once, and the screen then finishes
        // itself.
        assertEquals(listOf("CONNECTED"), statuses)
        assertTrue(activity.isFinishing)
    }
}
