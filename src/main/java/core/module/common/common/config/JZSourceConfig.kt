/*
 * Makes the app's JZSourceConfig available in this package; same type, not a copy.
 */
package core.module.common.common.config

typealias JZSourceConfig = com.tj.wifi.omnipotentkey.config.JZSourceConfig
