/*
 * Reads this package's version name from the package manager through the application instance, and
 * gives an empty string when it is null.
 */
package app.base.common.core.util

import com.tj.wifi.omnipotentkey.app.JZMyApplication

object AppUtils {
    /** The installed version name, as the package manager reports it. */
    fun getVersionName(): String {
        val app = JZMyApplication.instance
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
