/*
 * Switches the activity to mode 3 and then refreshes its view.
 */
package com.tj.wifi.omnipotentkey.ui.main

class WepModeCallback(private val host: WepModeAction) : Function0<Unit> {
    override fun invoke() {
        AddWifiPasswordJZActivity.setMode(host.activity, 3)
        AddWifiPasswordJZActivity.updateView(host.activity)
    }
}
