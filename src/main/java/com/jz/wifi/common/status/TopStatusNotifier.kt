/*
 * A singleton that writes the given SSID, null included, into the shared config's wifiName and
 * overwrites the value held before.
 */
package com.jz.wifi.common.status

import com.tj.wifi.omnipotentkey.config.JZSourceConfig

/** Publishes the connected network's name as the app's current Wi-Fi name (the speed test shows it). */
class TopStatusNotifier {
    fun notify(ssid: String?) {
        JZSourceConfig.getInstance().wifiName = ssid
    }

    companion object {
        private val instance = TopStatusNotifier()
        fun getInstance() = instance
    }
}
