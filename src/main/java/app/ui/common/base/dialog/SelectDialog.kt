/*
 * A message-only alert: its settings button calls the listener, and its cancel button only closes
 * the dialog.
 */
package app.ui.common.base.dialog

import android.app.Activity
import android.app.AlertDialog

/** Tells that the network is joined from the system Wi-Fi settings. */
class SelectDialog(context: Activity) : AlertDialog(context) {
    /**
     * With no listener set, the settings button closes the dialog and does nothing else.
     */
    var onSelectButtonListener: OnSelectButtonListener? = null

    interface OnSelectButtonListener {
        fun openWifiSettings()
    }

    init {
        setMessage("该网络需要在系统设置中连接")
        setButton(BUTTON_POSITIVE, "去设置") { _, _ -> onSelectButtonListener?.openWifiSettings() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }
}
