/*
 * Opens a dialog through ScreenActions.showDialog.
 */
package com.tj.wifi.omnipotentkey.ui.main

import com.tj.wifi.omnipotentkey.common.ScreenActions
import com.tj.wifi.omnipotentkey.util.ClickBinder

/** Click action of AddWifiPasswordJZActivity. */
class SavePasswordAction(val activity: AddWifiPasswordJZActivity) : ClickBinder.Action {
    /**
     * Passes SavePasswordCallback, built around this action, as the dialog's callback.
     */
    override fun execute() {
        ScreenActions.showDialog(activity, SavePasswordCallback(this))
    }
}
