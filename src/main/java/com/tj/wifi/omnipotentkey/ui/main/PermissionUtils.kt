/*
 * checkUsageStatsPermission asks AppOpsManager about this app's uid and package. Only MODE_ALLOWED
 * counts, so a default or ignored mode reads as false.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings

/** Usage access, which the speed test entry asks for. */
object PermissionUtils {
    fun checkUsageStatsPermission(context: Context): Boolean =
        (context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED

    /**
     * Only opens the settings list and reports nothing back; call checkUsageStatsPermission again
     * afterwards to learn the outcome.
     */
    fun requestUsageStatsPermission(context: Context) = context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
}
