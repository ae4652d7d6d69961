/*
 * Lets code in this package name the app's shared-preference helper as SharedPrefs.
 */
package app.base.common.core.util

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
