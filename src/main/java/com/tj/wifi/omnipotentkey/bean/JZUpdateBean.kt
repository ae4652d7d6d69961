package com.tj.wifi.omnipotentkey.bean

/** The server's config answer; configValue holds the JZUpdateInfoBean JSON. */
data class JZUpdateBean(var status: Int = 0, var configValue: String? = null)
