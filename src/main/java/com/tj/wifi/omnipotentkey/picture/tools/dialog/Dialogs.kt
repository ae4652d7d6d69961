package com.tj.wifi.omnipotentkey.picture.tools.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog

/** Shown while an effect is being made. */
class LoadingDialog(context: Activity) : ProgressDialog(context) {
    init {
        setMessage("正在生成，请稍候…")
        setCancelable(false)
    }
}

/** Tells that making the effect failed. */
class ErrorDialog(context: Activity) : AlertDialog(context) {
    init {
        setMessage("图像合成失败，请重新合成")
        setButton(BUTTON_POSITIVE, "确定") { _, _ -> }
    }
}
