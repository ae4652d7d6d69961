/*
 * Local versions of shared helpers: a click binder, a title-bar wrapper, a channel lookup, the
 * installed version name and a numeric version comparison.
 */
package com.jz.wifi.common.util

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.app.JZMyApplication

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils

object ClickBinder {
    interface Listener {
        fun onClick()
    }

    /**
     * Replaces any earlier click listener on the view.
     */
    fun bind(view: View, listener: Listener) = view.setOnClickListener { listener.onClick() }
}

object LayoutHelper {
    fun attach(activity: Activity, view: View) = com.tj.wifi.omnipotentkey.util.LayoutHelper.setupTitleBar(activity, view)
}

object JZSourceConfig {
    fun channelName(activity: Activity): String? = com.tj.wifi.omnipotentkey.config.JZSourceConfig.channelName(activity)
}

/** The installed version name. */
object UpdateVersionHolder {
    /**
     * Null when the package manager reports no version name; unlike AppUtils, it does not fall
     * back to an empty string.
     */
    fun version(): String? = JZMyApplication.instance.run { packageManager.getPackageInfo(packageName, 0).versionName }
}

object VersionComparer {
    /** Compares dotted numbers: "1.0.10" is newer than "1.0.9". */
    fun isNewer(current: String, remote: String): Boolean {
        // Parts that are not plain integers become 0, so "1.2.3-beta" reads as 1.2.0 and compares
        // equal to "1.2".
        val a = current.split(".").map { it.toIntOrNull() ?: 0 }
        val b = remote.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            // The first differing part decides: "1.9.9" against "2.0" gives 1 - 2 = -1 at the
            // first part, so isNewer is false.
            val d = b.getOrElse(i) { 0 } - a.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}
