/*
 * As a () -> Unit, an instance can be passed wherever a plain callback is taken; calling it starts
 * the activity from the fragment, so the 888 result returns there.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 打开 WeEQLChatAnimActivity（请求码 888）
 */
class WeChatLauncher(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivityForResult(
            AnkoInternals.createIntent(
                fragment.requireActivity(),
                WeEQLChatAnimActivity::class.java,
                arrayOf<Pair<String, Any?>>()
            ),
            888
        )
    }
}
