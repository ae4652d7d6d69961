/*
 * Builds a two-stage confirmation dialog whose title, button label and highlighted message are
 * chosen by the step passed to the constructor. The init step fills the labels for that stage,
 * loads a banner into the layout's frame and wires both buttons. A caller registers an
 * OnClickListen through setSureListen to learn when the confirm button is pressed.
 */
package com.tj.wifi.omnipotentkey.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView

import com.tj.wifi.omnipotentkey.R

import base.common.util.ext.view.showBanner
import base.common.util.ext.view.setClickListener

class DeleteDialogJZ : JZCommonDialog {

    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    var onClickListen : OnClickListen? = null

    var mContext: Context

    private var step = 0
    /**
     * Step 1 selects the first text set in init; every other value, including 0, gets the second
     * set.
     */
    constructor(mContext: Context, step : Int) : super(mContext) {
        this.mContext = mContext
        this.step = step
    }

    override fun init() {
        if(step == 1){
            findViewById<TextView>(R.id.tv_sure).text = "确定"
            findViewById<TextView>(R.id.tv_title).text = "确认注销"
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销")
        }else{
            findViewById<TextView>(R.id.tv_sure).text = "注销"
            findViewById<TextView>(R.id.tv_title).text = "注销提示"
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")

        }
        // The context must be an Activity here, or this cast throws.
        showBanner(mContext as Activity, findViewById<FrameLayout>(R.id.fl_g_a))

        // The listener runs before dismiss; with no listener set, the button only closes the
        // dialog.
        setClickListener(findViewById<TextView>(R.id.tv_sure), {
            onClickListen?.onConfirm()
            dismiss()

        })
        setClickListener(findViewById<TextView>(R.id.tv_cancel), {
            dismiss()
        })
    }



    override fun setEnterAnim(): AnimatorSet? {
        return null
    }


    override val contentViewId: Int
        get() = R.layout.jz_dialog_delete

    override fun setExitAnim(): AnimatorSet? {
        return null
    }
    override fun setWidthScale(): Float {
        return 0.8f
    }
    interface OnClickListen {

        /**
         * 确定
         */
        fun onConfirm()
    }


}
