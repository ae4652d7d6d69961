/*
 * Declares only the listener that starts a refresh animation; nothing here calls it.
 */
package app.wifi.common.common.refresh

object RefreshTrigger {
    interface RefreshListener {
        fun startRefreshAnimation()
    }
}
