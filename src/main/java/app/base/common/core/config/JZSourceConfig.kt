/*
 * Lets code in this package use the app's source configuration class unchanged.
 */
package app.base.common.core.config

typealias JZSourceConfig = com.tj.wifi.omnipotentkey.config.JZSourceConfig
