/*
 * Share and QR actions for one saved PasswordInfo. shareQQ and shareWeChat both go through share,
 * each with a fixed target package. showQrCode hands name, password and type to
 * WifiQrCodeJZActivity as extras.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.tj.wifi.omnipotentkey.bean.PasswordInfo

fun shareQQ(activity: Activity, info: PasswordInfo) = share(activity, info, "com.tencent.mobileqq")

fun shareWeChat(activity: Activity, info: PasswordInfo) = share(activity, info, "com.tencent.mm")

/** Sends the network's name and password as text to the app [packageName]. */
private fun share(activity: Activity, info: PasswordInfo, packageName: String) {
    // setPackage limits the send to that one app. When it is not installed, startActivity throws
    // ActivityNotFoundException, which becomes a toast.
    try {
        activity.startActivity(Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
            .putExtra(Intent.EXTRA_TEXT, "WiFi：${info.name}\n密码：${info.password}"))
    } catch (e: ActivityNotFoundException) {
        ToastUtil.show("未安装该应用")
    }
}

/** Opens the entry's QR code. */
fun showQrCode(activity: Activity, info: PasswordInfo) = activity.startActivity(
    Intent(activity, WifiQrCodeJZActivity::class.java).putExtra("name", info.name)
        .putExtra("password", info.password).putExtra("type", info.type))
