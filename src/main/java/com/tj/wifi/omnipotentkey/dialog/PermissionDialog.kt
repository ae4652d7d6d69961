/*
 * Shows a permission-rationale dialog whose text depends on type; confirming runs the registered
 * callback and then dismisses, while cancelling only dismisses.
 */
package com.tj.wifi.omnipotentkey.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context

import com.tj.wifi.omnipotentkey.R
import kotlinx.android.synthetic.main.eql_dialog_permission.*

import app.common.util.util.ext.clickWithTrigger
import app.common.util.util.ext.loadAd

class PermissionDialog(private val mContext: Context, var type:Int = 0): JZCommonDialog(mContext){

    var onClickListen: OnClickListen?=null

    /**
     * Set this before the user taps confirm; with no listener, confirm only closes the dialog.
     */
    fun setOnClickAgree(onClickListen: OnClickListen){
        this.onClickListen = onClickListen
    }


    override val contentViewId: Int
        get() = R.layout.eql_dialog_permission

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    /**
     * mContext must be an Activity, because the ad load below casts it.
     */
    override fun init() {
        clickWithTrigger(tv_sure){
            onClickListen?.onClick()
            dismiss()
        }
        clickWithTrigger(tv_cancel){
            dismiss()
        }
        // Type 0 shows storage-permission wording and 1 location wording; any other value keeps
        // the layout's own text.
        when(type){
            0->{
                tv_content.setText("需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限")
            }
            1->{
                tv_content.setText("需要访问您的“定位权限”，基于您的位置信息提供附近WiFi信息，请开启权限")
            }
        }

        // fills the fl_g_a container for the hosting activity
        loadAd(mContext as Activity,fl_g_a)

    }

    /**
     * Width fraction handed to the parent dialog class for sizing.
     */
    override fun setWidthScale(): Float {
        return 0.8f
    }

    interface OnClickListen{
        fun onClick()
    }
}
