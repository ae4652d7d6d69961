/*
 * Compares dotted version strings part by part. VersionComparator and VersionInfo only forward to
 * that comparison and to the installed version name.
 */
package app.base.common.core.util

object VersionUtil {
    /** True when [remote] is a higher dotted version than [current], part by part as numbers ("1.0.10" > "1.0.9"). */
    fun needUpdate(current: String, remote: String): Boolean {
        val a = parts(current)
        val b = parts(remote)
        // A missing part counts as 0, so "1.0" against "1.0.0" finds no difference and the method
        // returns false.
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = b.getOrElse(i) { 0 } - a.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }

    /**
     * Non-digits are dropped inside each part, so "2.1-beta" reads as [2, 1]. An empty part, or
     * one too large for an Int, reads as 0.
     */
    private fun parts(version: String) = version.split('.').map { part -> part.filter { it.isDigit() }.toIntOrNull() ?: 0 }
}

object VersionComparator {
    fun isNewer(current: String, remote: String) = VersionUtil.needUpdate(current, remote)
}

object VersionInfo {
    fun currentVersion() = AppUtils.getVersionName()
}
