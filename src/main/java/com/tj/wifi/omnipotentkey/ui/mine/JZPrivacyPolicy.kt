/*
 * initView resolves the page type, using privacy when the extra is missing. The title comes from
 * the "title" extra or the titles map, and the asset text goes into tv_content. Only the
 * delete_user type also calls revoke. revoke shows DeleteUserDialogJZ and, on confirm, posts a
 * delayed task that marks the account inactive and pops all activities.
 */
package com.tj.wifi.omnipotentkey.ui.mine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.base.common.core.config.AccountState
import app.base.common.core.util.LayoutHelper
import com.androidx.utilcode.CoreAppActivityUtil
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.dialog.DeleteUserDialogJZ
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity

/**
 * The page screen: shows the text of the page named by the "type" extra (privacy, user, sdk, detailed, delete_user),
 * shipped as assets/<type>.txt. The "delete_user" page also asks to revoke consent; confirming closes the app after 3 s.
 */
class JZPrivacyPolicy : BaseJZActivity() {

    /**
     * A type with no entry here gives a null title, which shows empty unless a "title" extra is
     * given.
     */
    private val titles = mapOf(
        "privacy" to "隐私政策", "user" to "用户协议", "sdk" to "第三方SDK列表",
        "detailed" to "收集个人信息明示清单", "delete_user" to "撤销同意隐私政策"
    )

    override fun getLayoutId() = R.layout.activity_privacy_policy

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getStringExtra("type") ?: "privacy"
        LayoutHelper.setupTopBar(this, findViewById(R.id.rl_top))
        LayoutHelper.setupStatusBar(this)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title") ?: titles[type]
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_content).text =
            runCatching { assets.open("$type.txt").bufferedReader().use { it.readText() } }.getOrDefault("")
        if (type == "delete_user") revoke()
    }

    private fun revoke() {
        val dialog = DeleteUserDialogJZ(this)
        dialog.setSureListen(object : DeleteUserDialogJZ.OnClickListen {
            override fun onClick() {
                Toast.makeText(this@JZPrivacyPolicy, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                // Nothing removes this posted task, so it still runs after 3000 ms even if this
                // screen has been closed meanwhile.
                Handler(Looper.getMainLooper()).postDelayed({
                    AccountState.setActive(false)
                    CoreAppActivityUtil.getInstance().popAllActivity()
                }, 3000)
            }
        })
        dialog.show()
    }
}
