/*
 * Shows a short toast through the application instance, so no activity is needed.
 */
package com.tj.wifi.omnipotentkey.util

import android.widget.Toast
import com.tj.wifi.omnipotentkey.app.JZMyApplication

object ToastUtils {
    fun show(msg: String) = Toast.makeText(JZMyApplication.instance, msg, Toast.LENGTH_SHORT).show()
}
