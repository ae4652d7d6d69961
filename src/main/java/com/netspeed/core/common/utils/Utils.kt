package com.netspeed.core.common.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.Toast
import com.tj.wifi.omnipotentkey.app.JZMyApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils

object AppUtils {
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

object ClickBinder {
    fun bind(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)
}

object DeviceUtils {
    fun getDeviceName(): String = Build.MODEL
}

object LayoutHelper {
    fun setupTopBar(activity: Activity, view: View) = com.tj.wifi.omnipotentkey.util.LayoutHelper.setupTitleBar(activity, view)
}

object ToastUtil {
    fun show(msg: String) = Toast.makeText(JZMyApplication.instance, msg, Toast.LENGTH_SHORT).show()
}
