package com.tj.wifi.omnipotentkey.util

import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.app.JZMyApplication

/** The base URL of the app's server: the stored "base_url" setting, else the base_url string resource. */
fun serverBaseUrl(): String =
    SharedPreUtils.getString("base_url") ?: JZMyApplication.instance.getString(R.string.base_url)
