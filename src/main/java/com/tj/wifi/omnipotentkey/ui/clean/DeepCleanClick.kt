package com.tj.wifi.omnipotentkey.ui.clean

import base.lib.common.core.ui.ClickBinder
import base.lib.common.core.util.getPromptTitle
import base.lib.common.core.util.showConfirm
import base.lib.common.core.util.showAdThen
import base.lib.common.core.util.showPrompt
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 依次经过提示与确认后，打开 DeepEQLClearActivity（请求码 999）
 */
class DeepCleanClick(private val fragment: CleanFragment) : ClickBinder.Callback {
    override fun onClick() {

        // The launch runs only from the innermost confirm callback, after the prompt and ad
        // callbacks have each fired in turn.
        fragment.requireActivity().showPrompt(getPromptTitle()) {
            fragment.requireActivity().showAdThen {
                fragment.requireActivity().showConfirm({
                    // Started through the fragment, so the result for request code 999 returns to
                    // the fragment's onActivityResult.
                    fragment.startActivityForResult(
                        AnkoInternals.createIntent(
                            fragment.requireActivity(),
                            DeepEQLClearActivity::class.java,
                            arrayOf<Pair<String, Any?>>()
                        ),
                        999
                    )
                })
            }
        }
    }
}
