/*
 * Lets code in this package use the app's source configuration class unchanged.
 */
package com.netspeed.core.common.config

typealias JZSourceConfig = com.tj.wifi.omnipotentkey.config.JZSourceConfig
