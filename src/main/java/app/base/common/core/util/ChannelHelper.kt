/*
 * Forwards to the source configuration's channelName; the result may be null.
 */
package app.base.common.core.util

import android.content.Context
import com.tj.wifi.omnipotentkey.config.JZSourceConfig

object ChannelHelper {
    fun getChannel(context: Context): String? = JZSourceConfig.channelName(context)
}
