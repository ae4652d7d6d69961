/*
 * Wi-Fi helpers built on the application instance: a status callback type, a singleton that keeps
 * a password and a failure flag per SSID in preferences, and formatting of the current connection.
 */
package app.module.lib.common.helper

import android.content.Context
import android.net.wifi.WifiManager
import com.tj.wifi.omnipotentkey.app.JZMyApplication
import com.tj.wifi.omnipotentkey.util.SharedPreUtils

/** The Wi-Fi detail screen's status callback ("CONNECTED", "DISCONNECTED"). */
interface WifiStatusCallback {
    fun onStatus(status: String)
}

/** Keeps a network's last password and whether joining with it failed. */
class WifiPasswordStore {
    /**
     * Both values are keyed by SSID, so a second save for the same SSID overwrites both. A null
     * ssid gives keys ending in "null".
     */
    fun save(ssid: String?, password: String?, flag: Boolean) {
        SharedPreUtils.put("wifi_password_$ssid", password)
        SharedPreUtils.put("wifi_error_$ssid", flag)
    }

    companion object {
        /**
         * One shared instance, created when the class loads.
         */
        private val instance = WifiPasswordStore()
        fun getInstance() = instance
    }
}

object ConnectionInfoHelper {
    /** A packed IPv4 address (lowest byte first) as dotted text. */
    fun formatIp(ip: Int) = "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"

    /** The connected network's SSID as the system gives it (in quotes), or "". */
    fun getCurrentSsid(): String =
        (JZMyApplication.instance.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo?.ssid ?: ""
}
