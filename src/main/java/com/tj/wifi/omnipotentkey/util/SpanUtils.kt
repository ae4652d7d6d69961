/*
 * Collects text in one SpannableStringBuilder and puts it on the TextView given to with() only
 * when create() is called; append returns this instance, so calls chain in order.
 */
package com.tj.wifi.omnipotentkey.util

import android.text.SpannableStringBuilder
import android.widget.TextView

/** Builds a text from its parts; create() puts it on the bound TextView. */
class SpanUtils private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence) = apply { builder.append(text) }

    fun create(): SpannableStringBuilder {
        textView.text = builder
        return builder
    }

    companion object {
        @JvmStatic fun with(textView: TextView) = SpanUtils(textView)
    }
}
