/*
 * formatKbSize divides by 1024, so 2048 KB gives 2.0 MB; formatDouble prints two decimals with a
 * dot, giving "2.00".
 */
package core.module.common.common.speed

import java.util.Locale

class SizeEntry(val value: Double)

object SizeUtils {
    /** A size (or rate) in KB, given in MB. */
    fun formatKbSize(size: Long) = SizeEntry(size / 1024.0)

    fun formatDouble(value: Double): String = String.format(Locale.US, "%.2f", value)
}
