/*
 * Handles the connect button on the Wi-Fi detail screen by picking one of three paths for the
 * network held by WifiDetailJZActivity, once ActivityRouter reports the activity ready. A network
 * that needs settings gets a dialog that can open system Wi-Fi settings, and auto-connect mode
 * jumps straight to system settings and closes the screen. Otherwise the network is joined
 * directly if it is already saved on the device, or after a password is entered. Each direct
 * connection disables the button and records an error code before calling WifiConnector.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.ui.common.base.dialog.PasswordDialog
import app.ui.common.base.dialog.SelectDialog
import app.ui.common.base.router.ActivityRouter
import app.ui.common.base.util.WifiConnector
import com.tj.wifi.omnipotentkey.R

class ConnectClickListener(private val activity: WifiDetailJZActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        ActivityRouter.runWhenReady(activity) {
            // Nothing happens when no current network is set, and the later `!!` uses rely on this
            // check.
            if (WifiDetailJZActivity.getCurrentWifiInfo() != null) {

                // The receiver is bound on every path, before any dialog, settings screen or
                // connect call.
                WifiDetailJZActivity.bindWifiReceiver(activity)

                if (WifiDetailJZActivity.getCurrentWifiInfo()!!.needsSettings()) {
                    SelectDialog(activity).also { dialog ->

                        dialog.onSelectButtonListener = object : SelectDialog.OnSelectButtonListener {
                            override fun openWifiSettings() {
                                Intent(Settings.ACTION_WIFI_SETTINGS).also {
                                    activity.startActivity(it)
                                }
                            }
                        }

                        dialog.show()
                    }

                } else if (WifiDetailJZActivity.isAutoConnect(activity)) {
                    Intent(Settings.ACTION_WIFI_SETTINGS).also {
                        activity.startActivity(it)
                        // Finishing here means the user does not come back to this detail screen
                        // from system settings.
                        activity.finish()
                    }

                } else {
                    (activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).also { wm ->
                        for (config in wm.configuredNetworks) {

                            // Saved SSIDs are stored wrapped in double quotes, so the quotes are
                            // stripped before comparing. For example, "\"Home\"" matches Home.
                            if (config.SSID.replace("\"", "") == WifiDetailJZActivity.getCurrentWifiInfo()!!.ssid) {
                                (activity.findViewById<TextView>(R.id.tv_connect_or_disconnect)).isEnabled = false
                                (activity.findViewById<TextView>(R.id.tv_connect_or_disconnect)).text = "连接中..."

                                // Error code 0 is set for a saved network joined without a
                                // password, while the password path below sets 1.
                                WifiDetailJZActivity.setErrorCode(activity, 0)
                                WifiConnector.getInstance().connect(WifiDetailJZActivity.getCurrentWifiInfo()?.ssid, WifiDetailJZActivity.getCurrentWifiInfo()?.bssid)
                                // This returns only from the runWhenReady lambda, so a matching
                                // saved network skips the password dialog.
                                return@runWhenReady
                            }
                        }

                        // This is reached only when no saved configuration matches. The dialog
                        // gets an empty string if the SSID is null.
                        PasswordDialog(activity, WifiDetailJZActivity.getCurrentWifiInfo()?.ssid ?: "").also { dialog ->
                            dialog.onSelectButtonListener = object : PasswordDialog.OnSelectButtonListener {
                                override fun connectWithPassword(password: String) {

                                    WifiDetailJZActivity.setErrorCode(activity, 1)
                                    (activity.findViewById<TextView>(R.id.tv_connect_or_disconnect)).isEnabled = false
                                    (activity.findViewById<TextView>(R.id.tv_connect_or_disconnect)).text = "连接中..."

                                    // Unlike the saved-network call, this one passes the typed
                                    // password along with the SSID and BSSID.
                                    WifiConnector.getInstance().connect(WifiDetailJZActivity.getCurrentWifiInfo()!!.ssid, WifiDetailJZActivity.getCurrentWifiInfo()!!.bssid, password)
                                }
                            }

                            dialog.show()
                        }
                    }
                }
            }
        }
    }
}
