/*
 * The delete button calls the listener looked up at tap time, so it may be set after construction;
 * with none set, both buttons just close the dialog, as AlertDialog buttons do.
 */
package lib.common.base.module.dialog

import android.app.Activity
import android.app.AlertDialog

/** Confirms deleting the saved password of [name]. */
class PasswordActionDialog(activity: Activity, name: String) : AlertDialog(activity) {
    private var listener: OnSelectButtonListener? = null

    interface OnSelectButtonListener {
        fun onConfirm()
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {
        this.listener = listener
    }

    init {
        setMessage("删除“$name”的密码？")
        setButton(BUTTON_POSITIVE, "删除") { _, _ -> listener?.onConfirm() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }
}
