/*
 * Starts an activity through Anko's internal starter, with a ready-made array of pairs as intent
 * extras.
 */
package navkit.support.launch.routing

import android.app.Activity
import org.jetbrains.anko.internals.AnkoInternals

object ActivityRouter {
    fun startActivity(activity: Activity, clazz: Class<out Activity>, params: Array<out Pair<String, Any?>>) =
        AnkoInternals.internalStartActivity(activity, clazz, params)
}
