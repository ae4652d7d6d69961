/*
 * Forwards click binding and banner loading to onViewClick and loadBanner in
 * app.ui.dialog.common.util and adds no logic of its own.
 */
package com.tj.wifi.omnipotentkey.util

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.ui.dialog.common.util.onViewClick

object ViewUtils {
    fun setOnClick(view: View, block: () -> Unit) = view.onViewClick(block)

    fun loadBanner(activity: Activity, container: FrameLayout) = app.ui.dialog.common.util.loadBanner(activity, container)
}
