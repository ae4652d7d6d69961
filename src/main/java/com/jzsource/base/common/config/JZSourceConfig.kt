/*
 * Lets code in this package use the app's source configuration class unchanged.
 */
package com.jzsource.base.common.config

typealias JZSourceConfig = com.tj.wifi.omnipotentkey.config.JZSourceConfig
