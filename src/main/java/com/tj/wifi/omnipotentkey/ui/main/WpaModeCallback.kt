/*
 * Switches the activity to mode 1 and then refreshes its view.
 */
package com.tj.wifi.omnipotentkey.ui.main

class WpaModeCallback(private val host: WpaModeAction) : Function0<Unit> {
    override fun invoke() {
        AddWifiPasswordJZActivity.setMode(host.activity, 1)
        AddWifiPasswordJZActivity.updateView(host.activity)
    }
}
