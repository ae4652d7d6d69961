/*
 * Exposes the app's JZSourceConfig under this package name; it is the same type.
 */
package lib.common.base.core.config

typealias JZSourceConfig = com.tj.wifi.omnipotentkey.config.JZSourceConfig
