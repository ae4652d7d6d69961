/*
 * Makes the app's JZSourceConfig usable under this package; it is the same type.
 */
package common.lib.app.core.config

typealias JZSourceConfig = com.tj.wifi.omnipotentkey.config.JZSourceConfig
