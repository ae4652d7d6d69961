/*
 * Switches the activity to mode 0 and then refreshes its view.
 */
package com.tj.wifi.omnipotentkey.ui.main

class NoPasswordModeCallback(private val host: NoPasswordModeAction) : Function0<Unit> {
    override fun invoke() {
        // setMode comes before updateView so the refresh shows the new mode.
        AddWifiPasswordJZActivity.setMode(host.activity, 0)
        AddWifiPasswordJZActivity.updateView(host.activity)
    }
}
