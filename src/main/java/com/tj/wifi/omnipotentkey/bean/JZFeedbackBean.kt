package com.tj.wifi.omnipotentkey.bean

data class JZFeedbackBean(var content: String? = null, var contact: String? = null)
