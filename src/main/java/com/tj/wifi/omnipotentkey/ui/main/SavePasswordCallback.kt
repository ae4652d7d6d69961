/*
 * A no-argument callback that saves through its host action's activity.
 */
package com.tj.wifi.omnipotentkey.ui.main

class SavePasswordCallback(private val host: SavePasswordAction) : Function0<Unit> {
    override fun invoke() {
        AddWifiPasswordJZActivity.save(host.activity)
    }
}
