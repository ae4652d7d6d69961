/*
 * One speed test. Speeds and times are stored as preformatted text, Serializable lets the object
 * travel in intent extras, and Gson keys the history JSON by these names.
 */
package shared.lib.core.common.data.bean

import java.io.Serializable

/** One speed test: the texts the result and history screens show, and the figures measured during the test. */
class NetSpeedBean : Serializable {
    var wifiName: String? = null
    var upSpeed: String? = null
    var downSpeed: String? = null
    var nds: String? = null
    var createTime: String? = null
    var deviceName: String? = null
    var netDelay: Int = 0
    var maxSpeed: Double = 0.0
    var averageSpeed: Double = 0.0
}
