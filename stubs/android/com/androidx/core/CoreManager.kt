// Stand-in for the ad SDK's switchboard (no ad network here). Ads are off unless a test switches them on.
package com.androidx.core

import android.app.Activity
import com.androidx.core.listener.NetCallBack

/** An ad position; the stand-in keeps only its id. */
class CoreEntry(val positionId: String)

object CoreManager {
    const val LUCK_NATIVE = "luck_native"
    const val LUCK_FULLVIDEO = "luck_fullvideo"

    /** Switched on only by a test's own call. */
    @JvmStatic var adsOn = false

    @JvmStatic fun getCoreAllIsShow(): Boolean = adsOn
    @JvmStatic fun isCoreTagApp(): Boolean = adsOn
    @JvmStatic fun isAppWallpaer(activity: Activity): Boolean = false
    @JvmStatic fun showCoreWallApp(activity: Activity, show: Boolean) {}

    /** Returns its input unchanged: the stand-in decodes nothing. */
    @JvmStatic fun decode(s: String): String = s
    @JvmStatic fun findCoreEntryByPositionId(positionId: String): CoreEntry? = if (adsOn) CoreEntry(positionId) else null

    /** There is no config server: the callback finishes at once. */
    @JvmStatic fun requestAllConfig(callBack: NetCallBack) = callBack.finish()
}
