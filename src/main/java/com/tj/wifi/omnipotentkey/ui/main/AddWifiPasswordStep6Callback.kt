package com.tj.wifi.omnipotentkey.ui.main

class AddWifiPasswordStep6Callback(private val host: AddWifiPasswordStep6) : Function0<Unit> {
    /**
     * Mode is set before updateView so the redraw uses mode 1.
     */
    override fun invoke() {
        AddWifiPasswordJZActivity.setMode(host.activity, 1)
        AddWifiPasswordJZActivity.updateView(host.activity)
    }
}
