package com.tj.wifi.omnipotentkey.dialog

import android.app.Activity
import android.app.AlertDialog

/** The result after the selected files were deleted. */
class ResultDialog(context: Activity) : AlertDialog(context) {
    init {
        setTitle("清理完成")
        setMessage("所选文件已删除")
        setButton(BUTTON_POSITIVE, "确定") { _, _ -> }
    }
}
