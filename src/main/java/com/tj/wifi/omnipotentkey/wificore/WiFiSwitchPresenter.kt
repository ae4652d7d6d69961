/*
 * Checks on the main looper every 500 ms, first half a second after construction, and stops at the
 * first check that sees Wi-Fi on or after the twentieth check.
 */
package com.tj.wifi.omnipotentkey.wificore

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.jz.wifi.common.connect.WifiSwitchCallback

/** Waits (up to ten seconds) for Wi-Fi to be on, then calls [callback]. */
class WiFiSwitchPresenter(context: Context?, private val callback: WifiSwitchCallback) : Runnable {
    private val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    private val handler = Handler(Looper.getMainLooper())
    private var tries = 0

    init {
        handler.postDelayed(this, 500)
    }

    override fun run() {
        // With a null context there is no manager, so all twenty checks fail and the callback is
        // never called.
        if (wifiManager?.isWifiEnabled == true) callback.onSwitched()
        else if (++tries < 20) handler.postDelayed(this, 500)
    }
}
