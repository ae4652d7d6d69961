/*
 * Cleaning-flow extensions: a prompt with a fixed scan message and a title from the caller
 * (getPromptTitle supplies one), an ad before the next action, and a confirmation step.
 */
package base.lib.common.core.util

import androidx.fragment.app.FragmentActivity
import com.tj.wifi.omnipotentkey.ui.clean.afterAd
import com.tj.wifi.omnipotentkey.ui.clean.askOk
import com.tj.wifi.omnipotentkey.ui.clean.confirmStep

fun getPromptTitle(): String = "清理提示"

fun FragmentActivity.showPrompt(title: String, block: () -> Unit) = askOk(title, "将扫描手机中的垃圾文件，是否继续？", block)

fun FragmentActivity.showAdThen(block: () -> Unit) = afterAd(block)

fun FragmentActivity.showConfirm(block: () -> Unit) = confirmStep(block)
