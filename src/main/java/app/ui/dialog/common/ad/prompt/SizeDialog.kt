/*
 * Shows a dialog with a given size string, confirm and cancel buttons, and a banner ad. callback
 * is read only when a button is clicked, so it may be set at any time before that. Each button
 * reports its choice to callback and then closes the dialog. The constructor context must be an
 * Activity for the banner cast.
 */
package app.ui.dialog.common.ad.prompt

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.dialog.common.util.loadBanner
import app.ui.dialog.common.util.onViewClick
import com.tj.wifi.omnipotentkey.R

class SizeDialog(private val mContext: Context, private val size: String): BaseDialog(mContext) {

    // 定义回调接口
    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    // 回调对象，用于通知外部操作结果
    var callback: Callback? = null

    fun setClickListener(onClickListen: Callback) {
        callback = onClickListen
    }

    override val widthRatio: Float
        get() = 0.8f
    override val showAnimator: AnimatorSet?
        get() = null
    override val hideAnimator: AnimatorSet?
        get() = null
    override val layoutId: Int
        get() = R.layout.wd_baocun

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val activity = mContext as Activity
        val fl_ad = findViewById<FrameLayout>(R.id.fl_g_a)
        loadBanner(activity, fl_ad)

        findViewById<TextView>(R.id.tv_size).text = size

        // With a null callback the button still dismisses the dialog, only without notifying
        // anyone.
        findViewById<TextView>(R.id.tv_sure).onViewClick {
            callback?.onConfirm() // 通知确认操作
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).onViewClick {
            callback?.onCancel() // 通知取消操作
            dismiss()
        }

    }
}
