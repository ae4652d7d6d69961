package com.tj.wifi.omnipotentkey.bean

/** An EventBus message. */
class MessageWrap(val message: String?)
