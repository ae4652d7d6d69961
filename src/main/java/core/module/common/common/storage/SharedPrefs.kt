/*
 * Names the app's SharedPreUtils SharedPrefs in this package; same type, no copy.
 */
package core.module.common.common.storage

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
