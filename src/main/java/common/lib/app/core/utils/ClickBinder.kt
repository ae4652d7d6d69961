/*
 * Holds only the one-method ActivityRouter interface; nothing here calls route().
 */
package common.lib.app.core.utils

object ClickBinder {
    interface ActivityRouter {
        fun route()
    }
}
