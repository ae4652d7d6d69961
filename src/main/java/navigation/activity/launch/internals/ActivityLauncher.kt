/*
 * Starts an activity for a result: the pairs become intent extras, and requestCode comes back with
 * the answer in the caller's onActivityResult.
 */
package navigation.activity.launch.internals

import android.app.Activity
import org.jetbrains.anko.internals.AnkoInternals

object ActivityLauncher {
    fun startActivityForResult(activity: Activity, clazz: Class<out Activity>, requestCode: Int, params: Array<out Pair<String, Any?>>) =
        activity.startActivityForResult(AnkoInternals.createIntent(activity, clazz, params), requestCode)
}
