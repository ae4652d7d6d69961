/*
 * A single in-memory flag, true at process start, changed only through setActive.
 */
package app.base.common.core.config

/** Whether the user's account session is active; logout and revoke end it before the app closes. */
object AccountState {
    private var active = true

    fun setActive(active: Boolean) {
        this.active = active
    }
}
