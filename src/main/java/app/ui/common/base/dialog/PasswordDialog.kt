/*
 * A plain alert with a masked text field. The connect button hands the typed text to the listener,
 * and both buttons close the dialog, as AlertDialog buttons do.
 */
package app.ui.common.base.dialog

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText

/** Asks for the password of [ssid]. */
class PasswordDialog(context: Activity, ssid: String) : AlertDialog(context) {
    /**
     * When this is left null, the connect button only closes the dialog.
     */
    var onSelectButtonListener: OnSelectButtonListener? = null
    val input = EditText(context)

    interface OnSelectButtonListener {
        fun connectWithPassword(password: String)
    }

    init {
        setTitle(ssid)
        input.hint = "请输入WiFi密码"
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setView(input)
        // An empty field is passed on as an empty string, not as null.
        setButton(BUTTON_POSITIVE, "连接") { _, _ -> onSelectButtonListener?.connectWithPassword(input.text.toString()) }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }
}
