/*
 * Type 2 shows the storage message for picking pictures, and any other type shows a general one.
 * The settings button calls the listener looked up at tap time, and both buttons close the dialog.
 */
package lib.common.core.base.ui.widget.dialog

import android.app.Activity
import android.app.AlertDialog

/** Tells that a permission the picture flow needs is missing; confirm hands on to the caller (app settings). */
class PermissionDialog(activity: Activity, type: Int) : AlertDialog(activity) {
    fun interface OnConfirmListener {
        fun onConfirm()
    }

    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    init {
        setTitle("需要权限")
        setMessage(if (type == 2) "选择图片需要存储权限，请在设置中开启" else "请在设置中开启所需权限")
        setButton(BUTTON_POSITIVE, "去设置") { _, _ -> listener?.onConfirm() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }
}
