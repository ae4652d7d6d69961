/*
 * Declares only the OnStopClickListener interface; nothing here binds views.
 */
package app.lib.common.common.binder

object ClickBinder {
    interface OnStopClickListener {
        fun onStopClick()
    }
}
