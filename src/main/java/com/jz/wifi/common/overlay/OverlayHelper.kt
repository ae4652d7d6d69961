/*
 * A one-line forward to loadBanner; the ad-switch check happens there, not here.
 */
package com.jz.wifi.common.overlay

import android.app.Activity
import android.widget.FrameLayout
import app.ui.dialog.common.util.loadBanner

/** Puts the native ad into [container] when ads are on. */
object OverlayHelper {
    fun showOverlay(activity: Activity, container: FrameLayout) = loadBanner(activity, container)
}
