package com.netspeed.core.common.data.history

typealias NetSpeedRecord = shared.lib.core.common.data.bean.NetSpeedBean
typealias SpeedHistoryStore = shared.lib.core.common.data.NetSpeedStore
