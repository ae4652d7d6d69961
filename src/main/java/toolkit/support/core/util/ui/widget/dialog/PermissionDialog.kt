/*
 * Another name for the base library's PermissionDialog; it adds no behaviour.
 */
package toolkit.support.core.util.ui.widget.dialog

typealias PermissionDialog = lib.common.core.base.ui.widget.dialog.PermissionDialog
