/*
 * Callback that reports a change to the notes, with an action string chosen by the caller.
 */
package lib.shared.core.common.feature.notebook

interface NotebookCallback {
    fun onNotebookChanged(action: String)
}
