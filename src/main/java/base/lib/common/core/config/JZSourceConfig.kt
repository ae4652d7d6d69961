/*
 * Lets code in this package use the app's source configuration class unchanged.
 */
package base.lib.common.core.config

typealias JZSourceConfig = com.tj.wifi.omnipotentkey.config.JZSourceConfig
