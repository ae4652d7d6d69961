/*
 * Shows a feature intro screen picked by the "type" intent extra and leads the user into the
 * picture selector. initView fills the screen, and for type 13 it also sets up a Lottie animation.
 * It then binds a back button and a use button. The use button runs askPermission and then
 * checkAndRequestPermission, which either asks for permissions or opens settings through a dialog.
 * When access is allowed, it opens the selector with the same type. The lifecycle overrides pause,
 * replay and cancel the same animation view.
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.page

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.askPermission
import com.tj.wifi.omnipotentkey.ext.permissions
import com.tj.wifi.omnipotentkey.ext.requestPermissions
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.camera.HmcSelectPictureBaseVMActivity

import lib.common.core.base.ui.widget.dialog.PermissionDialog
import lib.common.core.base.util.PrefsHelper
import lib.common.core.base.util.PermissionUtils
import lib.common.core.base.util.ClickBinder
import lib.common.core.base.util.LayoutHelper

/**
 * 功能展示页面
 */
class FunctionalDisplayActivity : BaseJZActivity() {
    /**
     * Defaults to 1 until initView reads the "type" extra; openPictureSelector forwards whatever
     * value it holds at click time.
     */
    private var displayType: Int = 1

    override fun getLayoutId(): Int = R.layout.activity_functional_display

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are set to true each time this screen is built, whatever the type.
        PrefsHelper.putBoolean("isFirst", true)
        PrefsHelper.putBoolean("isFirst4", true)
        val llKpAll: LinearLayout = findViewById(R.id.ll_functional_display_all)
        LayoutHelper.applyStyle(this, llKpAll)

        // The back and use buttons get click handlers only inside this block, so a null intent
        // would leave them unbound.
        intent?.let { intent ->
            displayType = intent.getIntExtra("type", 1)

            // Only 13 changes the title, message and animation; any other value, such as the
            // default 1, keeps the layout's own content.
            when (displayType) {
                13 -> { // 人像特效
                    val title = findViewById<TextView>(R.id.functional_display_title)
                    title.text = "人像特效"
                    val message = findViewById<TextView>(R.id.functional_display_message)
                    message.text = "多种风格特效，自拍更吸睛"
                    val lottie = findViewById<LottieAnimationView>(R.id.lottie_functional_display)
                    // The image folder is set before setAnimation, so images named in the JSON are
                    // looked up under that folder.
                    lottie.imageAssetsFolder = "display_rxtx/images"
                    lottie.setAnimation("display_rxtx/data.json")
                    lottie.playAnimation()
                }
            }

            val btnBack: ImageView = findViewById(R.id.functional_display_back)
            ClickBinder.bind(btnBack, object : ClickBinder.ClickListener {
                override fun onClick() {
                    finish()
                }
            })

            val tvImmedate = findViewById<TextView>(R.id.tv_functional_display_immediate_use)
            ClickBinder.bind(tvImmedate, object : ClickBinder.ClickListener {
                override fun onClick() {
                    askPermission {
                        checkAndRequestPermission()
                    }
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        val lottie = findViewById<LottieAnimationView>(R.id.lottie_functional_display)
        lottie.pauseAnimation()
    }

    /**
     * Replays only after the activity was stopped; after a pause without a stop, the animation
     * stays paused.
     */
    override fun onRestart() {
        super.onRestart()
        val lottie = findViewById<LottieAnimationView>(R.id.lottie_functional_display)
        lottie.playAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        val lottie = findViewById<LottieAnimationView>(R.id.lottie_functional_display)
        lottie.cancelAnimation()
    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        val hasRequestedFirst = PrefsHelper.getBoolean("isHomeFragmentReqPer")
        // The flag is saved before the request is made, so any later tap takes the else branch
        // instead of requesting again.
        if (hasRequestedFirst == false) {
            // 首次使用时，先请求权限
            PrefsHelper.putBoolean("isHomeFragmentReqPer", true)
            requestPermissions(this, permissions, 2) {
                openPictureSelector()
            }
        } else {
            // 检查权限是否已授予
            if (PermissionUtils.hasPermissions(permissions, this)) {
                // 权限已授予，可以直接打开相册
                openPictureSelector()
                return
            } else {
                // 权限被拒绝，显示权限请求对话框
                showPermissionDialog()
            }
        }
    }

    private fun openPictureSelector() {
        val intent = Intent(this, HmcSelectPictureBaseVMActivity::class.java)
        // For example, type 13 arrives here and is passed on unchanged.
        intent.putExtra("type", displayType)
        intent.putExtra("isCameraToGallery", false)
        startActivity(intent)
        // Finishing removes this screen, so going back from the selector skips it.
        finish()
    }

    /**
     * A new dialog is assigned on each showPermissionDialog call; reading it before the first call
     * would throw.
     */
    private lateinit var pendingDialog: PermissionDialog

    private fun showPermissionDialog() {
        pendingDialog = PermissionDialog(this, 2)
        pendingDialog.setOnConfirmListener(object : PermissionDialog.OnConfirmListener {
            override fun onConfirm() {
                // After returning from settings, the user must tap the button again to repeat the
                // check.
                PermissionUtils.openSettings(this@FunctionalDisplayActivity)
            }
        })
        pendingDialog.show()
    }
}
