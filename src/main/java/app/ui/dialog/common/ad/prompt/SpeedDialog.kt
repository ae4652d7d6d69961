/*
 * A confirmation dialog at 80% of the screen width with no animators. Its one button notifies the
 * callback and closes the dialog, and its ad area gets a banner when ads are on.
 */
package app.ui.dialog.common.ad.prompt

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.dialog.common.util.loadBanner
import app.ui.dialog.common.util.onViewClick
import com.tj.wifi.omnipotentkey.R

class SpeedDialog(private val mContext: Context): BaseDialog(mContext) {

    // 定义回调接口
    interface Callback {
        fun onConfirm()
    }

    // 回调对象，用于通知外部操作结果
    var callback: Callback? = null

    override val widthRatio: Float
        get() = 0.8f
    override val showAnimator: AnimatorSet?
        get() = null
    override val hideAnimator: AnimatorSet?
        get() = null
    /**
     * The layout must contain tv_sure and fl_g_a, which initView looks up; if either id is
     * missing, the call on it fails.
     */
    override val layoutId: Int
        get() = R.layout.wd_speed

    override fun initView() {
        // This is the only exit button; with no callback set it just closes the dialog.
        findViewById<TextView>(R.id.tv_sure).onViewClick {
            callback?.onConfirm() // 通知确认操作
            // dismiss comes after the callback, so the callback runs while the dialog is still
            // showing.
            dismiss()
        }

        // Throws unless the dialog was built with an Activity.
        val activity = mContext as Activity
        val fl_ad = findViewById<FrameLayout>(R.id.fl_g_a)
        // When the ad switches are off the container is left untouched, so the area stays empty.
        loadBanner(activity, fl_ad)
    }
}
