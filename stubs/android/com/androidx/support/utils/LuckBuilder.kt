// Stand-in for the ad SDK's ad loader: a container ad is a plain placeholder view, a full-screen ad finishes at once.
package com.androidx.support.utils

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.androidx.core.CoreEntry
import com.androidx.support.callback.LuckResultListener

class LuckBuilder private constructor(private val b: Builder) {
    fun start() {
        val container = b.container
        if (b.entry != null && container != null) {
            container.removeAllViews()
            container.addView(TextView(b.activity).apply {
                text = "AD"
                gravity = Gravity.CENTER
                setTextColor(Color.DKGRAY)
                setBackgroundColor(Color.LTGRAY)
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120))
        }
        b.listener?.onFinish()
    }

    class Builder(val activity: Activity, val entry: CoreEntry?) {
        var container: ViewGroup? = null
        var listener: LuckResultListener? = null
        fun addContainer(container: ViewGroup?) = apply { this.container = container }
        fun addPreload(preload: Boolean) = this
        fun addLuckResultListener(listener: LuckResultListener) = apply { this.listener = listener }
        fun builder() = LuckBuilder(this)
    }
}
