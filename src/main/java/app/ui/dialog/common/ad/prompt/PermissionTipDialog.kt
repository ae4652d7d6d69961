/*
 * Shows a dialog saying the storage permission (mode 0) or the location permission (mode 1) is
 * unavailable, with a settings path that includes the app name. initView fills the texts and wires
 * one button to open this app's system details settings and the other to just close. It then loads
 * a banner into the container. The constructor context must be an Activity, because initView casts
 * it for the settings intent and the banner.
 */
package app.ui.dialog.common.ad.prompt

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.dialog.common.util.loadBanner
import com.tj.wifi.omnipotentkey.R

class PermissionTipDialog(context: Context,val mode:Int) : BaseDialog(context) {
    interface OnSelectButtonListener {

    }

    private var context: Context? = context
    fun setListener(listener: OnSelectButtonListener) {

    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {

    }

    override val widthRatio: Float
        get() = 0.8f


    override val showAnimator: Nothing?
        get() = null
    override val hideAnimator: Nothing?
        get() = null

    override val layoutId: Int
        get() = R.layout.wd_permission_tip

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // 根据权限类型设置提示文字
        if(mode==0){
            findViewById<TextView>(R.id.permission_tip_wm_title).setText("无法使用存储权限")
            findViewById<TextView>(R.id.permission_tip_wm_content).setText("在【设置】>【应用程序】>【${context?.resources?.getString(com.qq.e.R.string.app_name)}】>【权限】>【存储】中启用存储权限")
        }else if(mode==1){
            findViewById<TextView>(R.id.permission_tip_wm_title).setText("无法使用位置权限")
            findViewById<TextView>(R.id.permission_tip_wm_content).setText("在【设置】>【应用程序】>【${context?.resources?.getString(com.qq.e.R.string.app_name)}】>【权限】>【位置】中启用位置权限")
        }

        // 设置点击事件
        val btnCancel = findViewById<TextView>(R.id.bt_cancle)
        btnCancel.setOnClickListener {
            // The package URI opens the details page of this app itself, where the permission can
            // be switched on. The dialog closes right after starting that screen.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                data = Uri.fromParts("package", (context as Activity).packageName, null)
            }
            (context as Activity).startActivity(intent)
            dismiss()
        }

        val btnQuit = findViewById<TextView>(R.id.bt_quit)
        btnQuit.setOnClickListener {
            dismiss()
        }

        // 加载横幅广告
        val activity = context as Activity
        val flAd = findViewById<FrameLayout>(R.id.fl_container)
        loadBanner(activity, flAd)


    }
}
