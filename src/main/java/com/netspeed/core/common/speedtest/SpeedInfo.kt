package com.netspeed.core.common.speedtest

typealias SizeUtils = core.module.common.common.speed.SizeUtils

/**
 * One event of a speed test: [status] 3 = delay in ms, 5 = current speed in KB/s, 6 = finished, average in KB/s.
 * [type] and [value] are the same event for the callers that read it as whole numbers.
 */
class SpeedInfo(val status: Int, val speed: Double) {
    val type get() = status
    val value get() = speed.toInt()
}
