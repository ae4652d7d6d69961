/*
 * Shortcuts over the shared dialog helpers: the banner appears only when ads are on, and a click
 * within half a second of the last accepted one is dropped.
 */
package base.common.util.ext.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.ui.dialog.common.util.loadBanner
import app.ui.dialog.common.util.onViewClick

/** Fills the ad container (the banner of the other dialogs). */
fun showBanner(activity: Activity, container: FrameLayout) = loadBanner(activity, container)

fun setClickListener(view: View, block: () -> Unit) = view.onViewClick(block)
