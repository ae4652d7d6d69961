/*
 * Callback types linking the scan engine, the Wi-Fi screens and the connection state.
 */
package com.jz.wifi.common.connect

import app.module.lib.common.helper.WifiStatusCallback
import com.tj.wifi.omnipotentkey.wificore.WifiInfo

/** What the scan engine reports to the Wi-Fi tab. */
interface ConnectionListener {
    /** No location permission: nothing can be scanned. */
    fun showEmptyState()
    /**
     * The engine shown here always passes a list, possibly empty, with the connected network
     * first.
     */
    fun updateWifiList(wifiList: List<WifiInfo>?)
    /** true: Wi-Fi is on; false: Wi-Fi is off. */
    fun setWifiEnabled(enabled: Boolean)
    /** Wi-Fi is being switched on. */
    fun setRefreshing()
}

/** The detail screen's status callback, heard as a Wi-Fi status change. */
interface StatusListener : WifiStatusCallback {
    fun onWifiStatusChanged(status: String)
    /**
     * Implementers write only onWifiStatusChanged; any call to onStatus on a WifiStatusCallback
     * reaches it.
     */
    override fun onStatus(status: String) = onWifiStatusChanged(status)
}

/**
 * Declares only the switch-done callback; nothing here calls it.
 */
interface WifiSwitchCallback {
    fun onSwitched()
}

/** The current connection. */
class DetailedState(val isConnected: Boolean, private val ssid: String?) {
    /**
     * The SSID as given at construction, which may be null.
     */
    fun getSsid(): String? = ssid
}
