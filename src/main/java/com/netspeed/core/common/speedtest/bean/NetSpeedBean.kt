package com.netspeed.core.common.speedtest.bean

typealias NetSpeedBean = shared.lib.core.common.data.bean.NetSpeedBean
