/*
 * Top-level shortcuts: clicks go through onViewClick, so repeats within half a second are dropped,
 * and loadAd fills the container with the banner.
 */
package app.common.util.util.ext

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.ui.dialog.common.util.loadBanner
import app.ui.dialog.common.util.onViewClick

fun clickWithTrigger(view: View, block: () -> Unit) = view.onViewClick(block)

fun loadAd(activity: Activity, container: FrameLayout) = loadBanner(activity, container)
