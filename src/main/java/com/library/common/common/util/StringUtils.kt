/*
 * True for any non-null sequence with at least one character; whitespace counts as a character.
 */
package com.library.common.common.util

object StringUtils {
    fun isNotEmpty(s: CharSequence?) = !s.isNullOrEmpty()
}
