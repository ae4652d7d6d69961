/*
 * Gives the app's loading and error dialogs these names here; GenerateFailDialog is ErrorDialog.
 */
package com.vendor.common.lib.cartoon.api.dialog

typealias LoadingDialog = com.tj.wifi.omnipotentkey.picture.tools.dialog.LoadingDialog
typealias GenerateFailDialog = com.tj.wifi.omnipotentkey.picture.tools.dialog.ErrorDialog
