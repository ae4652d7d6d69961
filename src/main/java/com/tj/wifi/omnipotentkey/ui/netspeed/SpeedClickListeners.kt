package com.tj.wifi.omnipotentkey.ui.netspeed

import android.view.View

/** The start button of the speed screen. */
abstract class StartClickListener : View.OnClickListener {
    abstract fun onAvailableClick(v: View?)

    override fun onClick(v: View?) = onAvailableClick(v)
}

/** The history button of the speed screen. */
abstract class HistoryClickListener : StartClickListener()
