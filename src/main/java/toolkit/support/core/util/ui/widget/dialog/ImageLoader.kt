package toolkit.support.core.util.ui.widget.dialog

typealias ImageLoader = lib.common.core.base.ui.widget.dialog.ImageLoader
