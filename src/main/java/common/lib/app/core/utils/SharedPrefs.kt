/*
 * Aliases the app's SharedPreUtils and its utils ToastUtil under this package.
 */
package common.lib.app.core.utils

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils

typealias ToastHelper = com.tj.wifi.omnipotentkey.utils.ToastUtil
