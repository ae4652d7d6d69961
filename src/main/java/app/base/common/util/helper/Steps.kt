/*
 * Three activity extensions over shared cleaning-flow helpers: an alert whose title and text come
 * from an array, a confirmation step, and an ad shown before the next action.
 */
package app.base.common.util.helper

import androidx.fragment.app.FragmentActivity
import com.tj.wifi.omnipotentkey.ui.clean.afterAd
import com.tj.wifi.omnipotentkey.ui.clean.askOk
import com.tj.wifi.omnipotentkey.ui.clean.confirmStep

/** Title and message of the alert step. */
fun alertOptions(): Array<String> = arrayOf("温馨提示", "即将开始清理，是否继续？")

/**
 * Reads options[0] as the title and options[1] as the message; an array shorter than two throws.
 */
fun FragmentActivity.showAlert(options: Array<String>, block: () -> Unit) = askOk(options[0], options[1], block)

fun FragmentActivity.showConfirm(block: () -> Unit) = confirmStep(block)

fun FragmentActivity.showAdThen(block: () -> Unit) = afterAd(block)
