package com.tj.wifi.omnipotentkey.ui.main

class AddWifiPasswordStep4Callback(private val host: AddWifiPasswordStep4) : Function0<Unit> {
    override fun invoke() {
        AddWifiPasswordJZActivity.save(host.activity)
    }
}
