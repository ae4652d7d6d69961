package com.tj.wifi.omnipotentkey.ext

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.common.util.loadBanner
import app.ui.dialog.common.util.onViewClick
import com.tj.wifi.omnipotentkey.ui.clean.afterAd
import lib.shared.core.common.feature.notebook.NotebookStore

fun Int.logPosition() {
    Log.d("notebook", "position $this")
}

/** The highest position among the stored notes, 0 when there are none. */
fun maxPosition(): Int = NotebookStore.getAll().maxOfOrNull { it.position } ?: 0

fun Activity.runIfAllowed(block: () -> Unit) = afterAd(block)

/** The note pictures are the app's own resources, so no permission is asked. */
fun withPermission(block: () -> Unit) = block()

/** A native ad in the container when ads are shown. */
fun showBanner(activity: Activity, container: FrameLayout) = loadBanner(activity, container)

fun Activity.loadAd(container: FrameLayout, type: Int) = showBanner(this, container)

/** A click listener that ignores a second click within half a second. */
fun View.setOnClick(block: () -> Unit) = onViewClick(block)

fun FragmentActivity.launchAction(block: () -> Unit) = afterAd(block)

fun FragmentActivity.showInContainer(container: FrameLayout) = showBanner(this, container)
