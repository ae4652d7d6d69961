/*
 * Two view helpers the dialogs share: a banner loader gated on the ad switches, and a click
 * listener throttled by elapsed time.
 */
package app.ui.dialog.common.util

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder

/** Fills the container with a banner ad when ads are shown; otherwise leaves it empty. */
fun loadBanner(activity: Activity, container: ViewGroup) {
    // Both switches must be true. The position id comes from the manager's own decode call, and
    // the builder attaches the ad to the container.
    if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
        LuckBuilder.Builder(activity, CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_NATIVE)))
            .addContainer(container).builder().start()
    }
}

/** A click listener that ignores a repeated click within half a second. */
fun View.onViewClick(block: () -> Unit) {
    // next belongs to each listener, so every call to onViewClick starts a fresh window.
    var next = 0L
    setOnClickListener {
        // elapsedRealtime ignores wall-clock changes. A click at 1000 ms sets next to 1500, so a
        // click at 1300 is ignored and one at 1500 runs.
        val now = SystemClock.elapsedRealtime()
        if (now >= next) {
            next = now + 500
            block()
        }
    }
}
