/*
 * Local helpers: the slide distance taken from the screen width, a click binder, title-bar and
 * status-bar wrappers, and a SharedPrefs name.
 */
package com.jzsource.base.common.util

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.app.JZMyApplication
import com.tj.wifi.omnipotentkey.ui.clean.statusBarDark
import com.tj.wifi.omnipotentkey.ui.clean.titleBar

/**
 * The value is in pixels and is read on each call: 1080.0 on a screen 1080 pixels wide.
 */
object SlideHelper {
    /** The rows slide out by the screen width. */
    fun getSlideDistance(): Float = JZMyApplication.instance.resources.displayMetrics.widthPixels.toFloat()
}

object ClickBinder {
    interface OnClick {
        fun onClick()
    }

    /**
     * Replaces any earlier listener on the view.
     */
    fun bind(view: View, listener: OnClick) = view.setOnClickListener { listener.onClick() }
}

object LayoutHelper {
    fun attach(activity: Activity, view: View) = activity.titleBar(view)
    fun setStatusBarMode(activity: Activity, dark: Boolean) = activity.statusBarDark(dark)
}

typealias SharedPrefs = com.tj.wifi.omnipotentkey.util.SharedPreUtils
