/*
 * Gives the JZCommonDialog base a layout id, a setup step, no enter or exit animation sets and a
 * width scale of 0.8.
 */
package shared.lib.core.common.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.dialog.JZCommonDialog

/** Asks before deleting: "确定" tells the listener and closes, "取消" only closes. */
class DeleteConfirmDialog(context: Activity) : JZCommonDialog(context) {
    private var listener: OnSelectButtonListener? = null

    interface OnSelectButtonListener {
        fun onConfirm()
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {
        this.listener = listener
    }

    override val contentViewId = R.layout.dialog_delete_confirm

    /**
     * Looks up tv_sure and tv_cancel in dialog_delete_confirm, so both ids must stay in that
     * layout or findViewById fails.
     */
    override fun init() {
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            // The listener runs before dismiss; with no listener set, the button only closes the
            // dialog.
            listener?.onConfirm()
            dismiss()
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null
    override fun setWidthScale() = 0.8f
}
