/*
 * Lets this package use the shared notebook bean under the same name.
 */
package app.core.common.common.data.notebook

typealias NotebookBean = lib.shared.core.common.feature.notebook.NotebookBean
