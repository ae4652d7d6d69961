/*
 * Plain mutable holder; every figure is 0 until the screen sets it.
 */
package core.module.common.common.speed.record

/** The figures of one test on the speed screen: delay in ms (-1 when missing), top and average speed in KB/s. */
class SpeedRecord {
    var netDelay = 0
    var maxSpeed = 0
    var averageSpeed = 0
}
