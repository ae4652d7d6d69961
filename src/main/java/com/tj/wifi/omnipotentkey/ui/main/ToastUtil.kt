/*
 * Short toasts on the application context, so no activity is needed.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.widget.Toast
import com.tj.wifi.omnipotentkey.app.JZMyApplication

object ToastUtil {
    fun show(msg: String) = Toast.makeText(JZMyApplication.instance, msg, Toast.LENGTH_SHORT).show()
}
