/*
 * Lets this package name the scan engine's listener as WifiListCallback.
 */
package app.wifi.common.common.callback

typealias WifiListCallback = com.jz.wifi.common.connect.ConnectionListener
