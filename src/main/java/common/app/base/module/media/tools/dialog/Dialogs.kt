/*
 * Names the app's loading and error dialogs here; FailDialog is ErrorDialog.
 */
package common.app.base.module.media.tools.dialog

typealias LoadingDialog = com.tj.wifi.omnipotentkey.picture.tools.dialog.LoadingDialog
typealias FailDialog = com.tj.wifi.omnipotentkey.picture.tools.dialog.ErrorDialog
