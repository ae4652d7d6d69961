/*
 * The prompt, ad and confirm helpers are nested, so each step runs only inside the previous one's
 * callback. Only the confirm callback reads the shared JZSourceConfig singleton size, and that
 * value alone picks between the toast and the SizeDialog. The activity launch waits for a further
 * confirm, this time from that dialog.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import base.lib.common.core.config.JZSourceConfig
import app.ui.dialog.common.ad.prompt.SizeDialog
import base.lib.common.core.ui.ClickBinder
import base.lib.common.core.ui.ToastUtil
import base.lib.common.core.util.getPromptTitle
import base.lib.common.core.util.showConfirm
import base.lib.common.core.util.showAdThen
import base.lib.common.core.util.showPrompt
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 依次经过提示与确认后，按当前垃圾大小弹出对话框，确认则打开 ClearRubbishActivity（请求码 999）；
 * 没有垃圾时只弹出提示
 */
class JunkClick(private val fragment: CleanFragment) : ClickBinder.Callback {
    override fun onClick() {
        fragment.requireActivity().showPrompt(getPromptTitle()) {
            fragment.requireActivity().showAdThen {
                fragment.requireActivity().showConfirm({

                    // Because the test is <=, a size of exactly 0.0 or any negative value takes
                    // the toast branch and no dialog is built.
                    if (JZSourceConfig.getInstance().size <= 0.0) {
                        ToastUtil.show("暂无垃圾可清理")
                    } else {
                        val sizeDialog =
                            SizeDialog(
                                fragment.requireActivity(),
                                JZSourceConfig.getInstance().size.toString()
                            )
                        sizeDialog.callback = object : SizeDialog.Callback {
                            override fun onConfirm() {
                                // Starting from the fragment, not the activity, sends the result
                                // for request code 999 back to CleanFragment's onActivityResult.
                                fragment.startActivityForResult(
                                    AnkoInternals.createIntent(
                                        fragment.requireActivity(),
                                        ClearRubbishActivity::class.java,
                                        arrayOf<Pair<String, Any?>>()
                                    ),
                                    999
                                )
                            }

                            // Cancelling the size dialog does nothing, so no activity is started.
                            override fun onCancel() {}
                        }
                        sizeDialog.show()
                    }
                })
            }
        }
    }
}
