package com.tj.wifi.omnipotentkey.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** Keeps a screen's title bar below the status bar. */
object LayoutHelper {

    fun setupTitleBar(activity: Activity, titleBar: View) = ImmersionBar.setTitleBar(activity, titleBar)

    fun adjust(activity: Activity, view: View) = setupTitleBar(activity, view)
}
