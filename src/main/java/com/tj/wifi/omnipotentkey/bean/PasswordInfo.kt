package com.tj.wifi.omnipotentkey.bean

/** A saved Wi-Fi password; [type]: 0 open, 1 WPA/WPA2, 3 WEP. */
class PasswordInfo(var id: Int = -1, var name: String? = null, var password: String? = null, var type: Int = 1)
