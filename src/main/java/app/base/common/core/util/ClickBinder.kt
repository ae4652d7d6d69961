/*
 * Each bind sets the view's single click listener and replaces any earlier one; the Listener form
 * and the lambda form behave the same.
 */
package app.base.common.core.util

import android.view.View

/** A view's click runs a [Listener] or a block. */
object ClickBinder {

    interface Listener {
        fun onClick()
    }

    fun bind(view: View, listener: Listener) = view.setOnClickListener { listener.onClick() }

    fun bind(view: View, block: () -> Unit) = view.setOnClickListener { block() }
}
