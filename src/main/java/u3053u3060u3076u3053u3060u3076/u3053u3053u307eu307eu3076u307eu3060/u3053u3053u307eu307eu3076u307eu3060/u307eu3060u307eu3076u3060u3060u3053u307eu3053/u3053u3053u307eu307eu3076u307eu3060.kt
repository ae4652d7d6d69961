/*
 * Starts an activity from any Context; Anko's internal starter turns the pairs into extras.
 */
package u3053u3060u3076u3053u3060u3076.u3053u3053u307eu307eu3076u307eu3060.u3053u3053u307eu307eu3076u307eu3060.u307eu3060u307eu3076u3060u3060u3053u307eu3053

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

/** Activity starter: starts [activity] with the pairs as extras. */
object u3053u3053u307eu307eu3076u307eu3060 {
    /**
     * The array type is invariant, so only an Array<Pair<String, Any?>> fits; an
     * Array<Pair<String, Int>> is rejected.
     */
    fun ぶここだだ(ctx: Context, activity: Class<out Activity>, params: Array<Pair<String, Any?>>) =
        AnkoInternals.internalStartActivity(ctx, activity, params)
}
