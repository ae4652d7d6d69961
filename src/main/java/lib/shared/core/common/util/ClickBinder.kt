/*
 * Forwards a view's clicks to an OnEventClickListener and replaces any click listener the view
 * already had.
 */
package lib.shared.core.common.util

import android.view.View

object ClickBinder {
    interface OnEventClickListener {
        fun onEventClick()
    }

    fun bind(view: View, listener: OnEventClickListener) = view.setOnClickListener { listener.onEventClick() }
}
