/*
 * Returns true for null or zero length; a blank " " does not count as empty.
 */
package lib.shared.core.common.util

object StringUtils {
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()
}
