/*
 * A click binder that forwards to OnClickEvent, plus title-bar and status-bar wrappers;
 * setLightStatusBar passes its dark flag straight through.
 */
package com.app.lib.common.util

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.ui.clean.statusBarDark
import com.tj.wifi.omnipotentkey.ui.clean.titleBar

object ClickBinder {
    interface OnClickEvent {
        fun onClickEvent()
    }

    /**
     * Replaces any earlier click listener on the view.
     */
    fun bindClick(view: View, event: OnClickEvent) = view.setOnClickListener { event.onClickEvent() }
}

object LayoutHelper {
    fun fitStatusBar(activity: Activity, view: View) = activity.titleBar(view)
    fun setLightStatusBar(activity: Activity, dark: Boolean) = activity.statusBarDark(dark)
}
