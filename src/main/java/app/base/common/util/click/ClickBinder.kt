/*
 * Declares only a one-method click Listener interface; nothing here binds views.
 */
package app.base.common.util.click

object ClickBinder {
    interface Listener {
        fun onClick()
    }
}
