package com.tj.wifi.omnipotentkey.bean

class JZUpdateRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
