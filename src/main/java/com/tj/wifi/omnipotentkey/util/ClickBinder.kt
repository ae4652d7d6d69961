package com.tj.wifi.omnipotentkey.util

import android.view.View

/** Click wiring: a view's click runs a listener; step actions of a screen are [Action]s. */
object ClickBinder {

    interface Action {
        fun execute()
    }

    interface ClickListener {
        fun onEventClick()
    }

    fun bind(view: View, listener: ClickListener) = view.setOnClickListener { listener.onEventClick() }
}
