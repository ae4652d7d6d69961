package com.tj.wifi.omnipotentkey.ad

import android.app.Activity
import android.widget.FrameLayout
import com.tj.wifi.omnipotentkey.ui.clean.afterAd
import com.tj.wifi.omnipotentkey.ui.clean.askOk
import com.tj.wifi.omnipotentkey.ui.clean.showNative

object AdHelper {
    fun confirm(activity: Activity, block: () -> Unit) = activity.afterAd(block)

    fun showDeleteDialog(activity: Activity, count: Int, onConfirm: () -> Unit) =
        activity.askOk("删除文件", "确定删除选中的${count}个文件吗？", onConfirm)

    fun showAd(activity: Activity, container: FrameLayout) = activity.showNative(container)
}
