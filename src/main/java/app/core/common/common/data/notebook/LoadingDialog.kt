package app.core.common.common.data.notebook

typealias LoadingDialog = lib.shared.core.common.feature.notebook.LoadingDialog
