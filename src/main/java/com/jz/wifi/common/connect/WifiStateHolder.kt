/*
 * Reads the current connection from the platform Wi-Fi manager on every call.
 */
package com.jz.wifi.common.connect

import android.content.Context
import android.net.wifi.WifiManager
import com.tj.wifi.omnipotentkey.app.JZMyApplication

object WifiStateHolder {
    /** The SSID comes without the system's quotes; "<unknown ssid>" reads "unknown ssid". */
    fun current(): DetailedState {
        val info = (JZMyApplication.instance.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        // A networkId of -1 means no network is joined, so isConnected is false; "\"Home\""
        // becomes "Home".
        return DetailedState(info != null && info.networkId != -1, info?.ssid?.removeSurrounding("\"")?.removeSurrounding("<", ">"))
    }
}
