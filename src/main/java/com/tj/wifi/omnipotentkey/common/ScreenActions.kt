package com.tj.wifi.omnipotentkey.common

import android.app.Activity
import android.app.AlertDialog

object ScreenActions {
    fun runTask(activity: Activity, task: () -> Unit) {
        if (!activity.isFinishing) task()
    }

    /** Asks to confirm saving, then runs [onConfirm]. */
    fun showDialog(activity: Activity, onConfirm: () -> Unit) {
        if (!activity.isFinishing) AlertDialog.Builder(activity).setMessage("保存该WiFi密码？")
            .setPositiveButton("保存") { _, _ -> onConfirm() }.setNegativeButton("取消", null).show()
    }
}
