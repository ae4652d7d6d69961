/*
 * Runs the no-password choice through ScreenActions.runTask.
 */
package com.tj.wifi.omnipotentkey.ui.main

import com.tj.wifi.omnipotentkey.common.ScreenActions
import com.tj.wifi.omnipotentkey.util.ClickBinder

/** Click action of AddWifiPasswordJZActivity. */
class NoPasswordModeAction(val activity: AddWifiPasswordJZActivity) : ClickBinder.Action {
    /**
     * The callback holds this action and gets the activity from it when it runs.
     */
    override fun execute() {
        ScreenActions.runTask(activity, NoPasswordModeCallback(this))
    }
}
