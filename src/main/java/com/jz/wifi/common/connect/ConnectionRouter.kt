/*
 * A process-wide singleton: register stores the listener, registers one broadcast receiver on the
 * application context and reports at once. Wi-Fi state, scan-result and network-state broadcasts
 * all lead into report. report checks that Wi-Fi is on and fine location is granted, may start a
 * scan, and turns the current scan results into a deduplicated WifiInfo list for the listener.
 * refreshAllSSid uses the same path for a manual refresh. Only one listener is held, and a later
 * register replaces it.
 */
package com.jz.wifi.common.connect

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import com.tj.wifi.omnipotentkey.wificore.WifiInfo

/**
 * The scan engine: follows Wi-Fi state, scan results and connection changes, starts scans and reports the networks
 * (connected one first, then by strength) to the registered listener.
 */
object ConnectionRouter {
    /**
     * Only the most recent listener gets reports; with none set, report returns false at once.
     */
    private var listener: ConnectionListener? = null
    /**
     * The context the receiver was registered on. It stays null until the first register, and
     * while it is null refreshAllSSid always fails.
     */
    private var app: Context? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the Wi-Fi state broadcast carries this extra; scan-result and network-state
            // broadcasts read -1 and are reported without a new scan. A scan started there would
            // bring another results broadcast, and so another scan.
            val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1)
            // While Wi-Fi is switching on, only the refreshing state is shown. Enabled leads to a
            // scan, and disabled or disabling makes report tell the listener that Wi-Fi is off.
            if (state == WifiManager.WIFI_STATE_ENABLING) listener?.setRefreshing()
            else report(context, state == WifiManager.WIFI_STATE_ENABLED)
        }
    }

    fun register(context: Context, listener: ConnectionListener) {
        this.listener = listener
        val appContext = context.applicationContext
        // Calls from any context of the same application skip registration, so the receiver is
        // registered once per application context.
        if (app !== appContext) {
            app = appContext
            val filter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            appContext.registerReceiver(receiver, filter)
        }
        // The first report starts a scan and shows the results the system already holds.
        report(appContext, true)
    }

    /** Rescans; [onSuccess] when the networks were reported, else [onFail]. */
    fun refreshAllSSid(isRefresh: Boolean, onSuccess: () -> Unit, onFail: () -> Unit) {
        // onSuccess runs only when report passed all its checks, right after the scan request and
        // with the results present at that moment; fresher results arrive later through the
        // receiver. No context, no listener, Wi-Fi off or location denied all lead to onFail.
        if (app?.let { report(it, true) } == true) onSuccess() else onFail()
    }

    private fun report(context: Context, scan: Boolean): Boolean {
        val l = listener ?: return false
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // With Wi-Fi off the listener is told so, and no list is sent.
        if (!wm.isWifiEnabled) {
            l.setWifiEnabled(false)
            return false
        }
        // Scan results need fine location here; without it the empty state is shown instead of a
        // list.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            l.showEmptyState()
            return false
        }
        if (scan) wm.startScan()
        // The connected SSID without quotes, or null when not connected, so that no row matches.
        val current = WifiStateHolder.current().let { if (it.isConnected) it.getSsid()?.replace("\"", "") else null }
        // Sorting by level before distinctBy keeps the strongest entry of each SSID; networks with
        // an empty SSID are dropped.
        l.updateWifiList(wm.scanResults.orEmpty().filter { !it.SSID.isNullOrEmpty() }.sortedByDescending { it.level }
            .distinctBy { it.SSID }.map {
                WifiInfo().apply {
                    ssid = it.SSID
                    bssid = it.BSSID
                    // Maps dBm to 0..100: -100 gives 0, -70 gives 60, -50 gives 100, and -40 would
                    // give 120, clamped to 100.
                    signal = ((it.level + 100) * 2).coerceIn(0, 100)
                    security = security(it.capabilities ?: "")
                    isConnected = it.SSID == current
                    isSelected = isConnected
                }
            }.sortedBy { !it.isConnected })
        l.setWifiEnabled(true)
        return true
    }

    /**
     * The order matters. "[WPA2-EAP-CCMP]" also contains WPA but reads as EAP, and an entry with
     * SAE reads as WPA3 before the WPA check is reached. With no match "无" (none) is returned,
     * which covers open networks.
     */
    private fun security(capabilities: String) = when {
        capabilities.contains("EAP") -> "EAP"
        capabilities.contains("SAE") -> "WPA3"
        capabilities.contains("WPA") -> "WPA/WPA2"
        capabilities.contains("WEP") -> "WEP"
        else -> "无"
    }
}
