/*
 * Picks a network id, either from the saved configurations or from a newly added one. It then
 * enables that network, disabling the others, and asks the manager to reconnect.
 */
package app.ui.common.base.util

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.tj.wifi.omnipotentkey.app.JZMyApplication

/** Joins a network: a saved one by its configuration, else a new one with [password] (WPA, or open when empty). */
class WifiConnector {
    fun connect(ssid: String?, bssid: String?, password: String? = null) {
        val wm = JZMyApplication.instance.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A null password means use a saved network; if no saved SSID matches, connect returns
        // without touching Wi-Fi.
        val id = if (password == null) {
            wm.configuredNetworks.firstOrNull { it.SSID.replace("\"", "") == ssid }?.networkId ?: return
        } else {
            wm.addNetwork(WifiConfiguration().apply {
                // The platform takes the SSID and the passphrase inside double quotes: "Home" with
                // "abc12345" becomes "\"Home\"" and "\"abc12345\"".
                SSID = "\"$ssid\""
                if (password.isEmpty()) allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                else preSharedKey = "\"$password\""
            })
        }
        wm.enableNetwork(id, true)
        wm.reconnect()
    }

    companion object {
        private val instance = WifiConnector()
        fun getInstance() = instance
    }
}
