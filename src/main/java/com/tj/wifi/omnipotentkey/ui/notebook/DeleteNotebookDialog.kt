/*
 * Shows a confirmation dialog with a 0.8 dim and no enter or exit animation, and loads an ad into
 * its frame; confirm calls the registered OnDeleteListener and then closes, while cancel only
 * closes.
 */
package com.tj.wifi.omnipotentkey.ui.notebook

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.core.common.common.dialog.BaseDialog
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.loadAd
import com.tj.wifi.omnipotentkey.ext.setOnClick

class DeleteNotebookDialog(mContext: Context) : BaseDialog(mContext) {
    private val context = mContext

    private var deleteListener: OnDeleteListener? = null

    override fun getLayoutId(): Int =R.layout.dialog_delete_notebook

    override fun initViews() {
        (context as Activity).loadAd(findViewById<FrameLayout>(R.id.fl_ad_select_temperature),1)

        findViewById<TextView>(R.id.notebook_delete_sure).setOnClick {
            // If setOnDeleteListener was never called, confirming only dismisses.
            deleteListener?.delete()
            dismiss()
        }
        findViewById<TextView>(R.id.notebook_delete_cancel).setOnClick {
            dismiss()
        }
    }

    fun setOnDeleteListener(onClickListener: OnDeleteListener) {
        deleteListener = onClickListener
    }

    override fun getDimAmount(): Float =0.8f

    override fun getEnterAnimator(): AnimatorSet?=null

    override fun getExitAnimator(): AnimatorSet?=null

    interface OnDeleteListener {
        /**
         * 删除
         */
        fun delete()
    }
}
