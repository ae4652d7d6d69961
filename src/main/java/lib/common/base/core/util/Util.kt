/*
 * ClickBinder and LayoutHelper forward to a plain click listener and to titleBar; the pref
 * functions pass the key straight to SharedPreUtils, so their defaults and type handling are
 * whatever SharedPreUtils does.
 */
package lib.common.base.core.util

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.ui.clean.titleBar
import com.tj.wifi.omnipotentkey.util.SharedPreUtils

object ClickBinder {
    interface OnClickListener {
        fun onClick()
    }

    fun bindClick(view: View, listener: OnClickListener) = view.setOnClickListener { listener.onClick() }
}

object LayoutHelper {
    fun applyTop(activity: Activity, view: View) = activity.titleBar(view)
}

fun getBooleanPref(key: String): Boolean = SharedPreUtils.getBoolean(key)

fun getIntPref(key: String): Int = SharedPreUtils.getInt(key)

fun getLongPref(key: String): Long = SharedPreUtils.getLong(key)

fun putPref(key: String, value: Any) = SharedPreUtils.put(key, value)
