/*
 * Gives this package short names for the preferences and layout helpers.
 */
package app.module.lib.common.tools

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
typealias LayoutHelper = com.tj.wifi.omnipotentkey.util.LayoutHelper
