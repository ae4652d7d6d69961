/*
 * Another name for SharedPreUtils in this package; it adds no behaviour.
 */
package lib.shared.core.common.util

typealias PrefsHelper = com.tj.wifi.omnipotentkey.util.SharedPreUtils
