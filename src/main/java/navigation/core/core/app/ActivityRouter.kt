/*
 * Starts an activity through Anko's internal starter, with the vararg pairs as intent extras.
 */
package navigation.core.core.app

import android.app.Activity
import org.jetbrains.anko.internals.AnkoInternals

object ActivityRouter {
    fun startActivity(activity: Activity, clazz: Class<out Activity>, vararg params: Pair<String, Any?>) =
        AnkoInternals.internalStartActivity(activity, clazz, params)
}
