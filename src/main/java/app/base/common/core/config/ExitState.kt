/*
 * A single in-memory flag, false at process start, changed only through setExiting.
 */
package app.base.common.core.config

/** Whether the app is on its way out; the settings screen's exit sets it as it closes every activity. */
object ExitState {
    private var exiting = false

    fun setExiting(exiting: Boolean) {
        this.exiting = exiting
    }
}
