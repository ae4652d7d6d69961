/*
 * Another name for the app's JZSourceConfig; it adds no behaviour.
 */
package tool.kit.lib.core.config

typealias JZSourceConfig = com.tj.wifi.omnipotentkey.config.JZSourceConfig
