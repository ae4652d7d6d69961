package com.tj.wifi.omnipotentkey.ui.clean

import app.base.common.util.click.ClickBinder
import app.base.common.util.helper.alertOptions
import app.base.common.util.helper.showAlert
import app.base.common.util.helper.showConfirm
import app.base.common.util.helper.showAdThen

class WeChatClick(private val fragment: CleanFragment) : ClickBinder.Listener {
    override fun onClick() {
        // Each dialog step runs from the previous one's callback, so the order is always alert,
        // then confirm, then the ad.
        fragment.requireActivity().showAlert(alertOptions()) {
            fragment.requireActivity().showConfirm {
                fragment.requireActivity().showAdThen {
                    WeChatLauncher(fragment)()
                }
            }
        }
    }
}
