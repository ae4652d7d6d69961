/*
 * A confirmation dialog built on JZCommonDialog that supplies its layout, width scale and
 * animations to the base class. Init wires confirm to an optional listener followed by dismissal,
 * and cancel to dismissal alone. It also loads a banner into a frame and builds the body text from
 * fixed literals with the app name inserted three times. Callers register the listener through
 * setSureListen.
 */
package com.tj.wifi.omnipotentkey.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.util.SpanUtils
import com.tj.wifi.omnipotentkey.util.ViewUtils

/**
 * mContext must be an Activity, because init casts it for loadBanner; any other Context makes that
 * cast throw.
 */
class DeleteUserDialogJZ(var mContext: Context) :
    JZCommonDialog(
        mContext
    ) {
    var onClickListen: OnClickListen? = null
    override val contentViewId: Int
        get() = R.layout.jz_dialog_delete_user

    override fun init() {

        ViewUtils.setOnClick(
            findViewById<TextView>(R.id.tv_sure)
        ) {
            // With no listener registered, confirm behaves like cancel and only dismisses.
            if (onClickListen != null) {
                onClickListen!!.onClick()
            }
            // Dismissal runs after the listener returns, so the listener still sees the dialog
            // open.
            dismiss()
        }
        ViewUtils.setOnClick(
            findViewById<TextView>(R.id.tv_cancel)
        ) { dismiss() }
        ViewUtils.loadBanner(
            mContext as Activity,
            findViewById<FrameLayout>(R.id.fl_g_a)
        )
        val tvContent =
            findViewById<TextView>(R.id.tv_content)
        // Nothing is shown in tvContent until create() applies the appended pieces; the app name
        // comes from the dialog's own context.
        SpanUtils.with(tvContent)
            .append("\u64a4\u9500\u540c\u610f\u9690\u79c1\u653f\u7b56\u53ca\u7528\u6237\u534f\u8bae\u540e\uff0c\u5c06\u6e05\u7a7a\u5f53\u524d\u6240\u6709\u4fe1\u606f\u5e76\u9000\u51fa\u5e94\u7528\u3002\u5982\u679c\u60a8\u64a4\u56de\u5bf9")
            .append(context.getString(R.string.app_name))
            .append("\u9690\u79c1\u653f\u7b56\u7684\u540c\u610f\uff0c\u6211\u4eec\u5c06\u4f1a\u505c\u6b62\u6536\u96c6\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\uff0c\u5e76\u6309\u7167\u6cd5\u5f8b\u89c4\u5b9a\u5220\u9664\u5e94\u7528\u6240\u6536\u96c6\u7684\u4e2a\u4eba\u4fe1\u606f\uff0c\u4f46\u5176\u4ed6\u6cd5\u5f8b\u6cd5\u89c4\u5bf9\u4e8e\u4e2a\u4eba\u4fe1\u606f\u4fdd\u5b58\u671f\u9650\u6709\u660e\u786e\u89c4\u5b9a\u7684\u9664\u5916\u3002\u56e0\u4e3a")
            .append(context.getString(R.string.app_name))
            .append("\u670d\u52a1\u7684\u63d0\u4f9b\u4f9d\u8d56\u4e8e\u5fc5\u8981\u7684\u4e2a\u4eba\u4fe1\u606f\u6536\u96c6\uff0c\u5982\u60a8\u64a4\u9500\u540c\u610f\uff0c\u5219\u89c6\u4e3a\u60a8\u4e0d\u540c\u610f\u6211\u4eec\u7ee7\u7eed\u5411\u60a8\u63d0\u4f9b")
            .append(context.getString(R.string.app_name))
            .append("\u7684\u670d\u52a1\u3002\u786e\u5b9a\u64a4\u9500?")
            .create()
    }

    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClick()
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * Both animation hooks return null, so no AnimatorSet is supplied for entering or exiting.
     */
    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }
}
