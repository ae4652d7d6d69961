/*
 * Robolectric tests for the settings and "mine" screens, run against a local HTTP server whose
 * address is stored as "base_url" before each test, so the app's requests reach it. Small helpers
 * click views, read texts and dialog texts, follow the next started activity into a built
 * instance, and advance the main looper's clock. ApiHandlers holds the server's canned update
 * config and the feedback bodies it received, so tests set it before a click and read it
 * afterwards. @After stops the server and turns ads off.
 */
package com.tj.wifi.omnipotentkey.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.base.common.core.dialog.UpdateDialog
import com.androidx.core.CoreManager
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.bean.JZFeedbackBean
import com.tj.wifi.omnipotentkey.config.JZSourceConfig
import com.tj.wifi.omnipotentkey.data.awaitMain
import com.tj.wifi.omnipotentkey.ui.main.MainSettingActivity
import com.tj.wifi.omnipotentkey.ui.mine.AboutUsJZActivity
import com.tj.wifi.omnipotentkey.ui.mine.FeedbackJZActivity
import com.tj.wifi.omnipotentkey.ui.mine.JZPrivacyPolicy
import com.tj.wifi.omnipotentkey.ui.mine.MineJZActivity
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiHandlers
import server.LocalServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: HttpServer

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and LocalServer.baseUrl reads the real address
        // back from the running server.
        server = LocalServer.start(0)
        SharedPreUtils.put("base_url", LocalServer.baseUrl(server))
    }

    @After
    fun stop() {
        server.stop(0)
        CoreManager.adsOn = false
    }

    private fun settings() = Robolectric.buildActivity(MainSettingActivity::class.java).setup().get()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
    /**
     * The type is reified so A::class is known at run time, both for the name check and for
     * building the activity. The activity is built from the intent the source really started, so
     * any extras the source set reach it. Reading nextStartedActivity also takes that intent off
     * Robolectric's queue, so the next call sees the following start.
     */
    private inline fun <reified A : Activity> open(from: Activity): A {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }
    /**
     * idleFor moves the looper's clock forward and runs only the tasks due within that span, so
     * delayed exits fire without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The toast is shown at once, and every open activity is closed only when 3 s have passed. */
    private fun assertExitsAfterToast(toast: String, vararg open: Activity) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // 2900 ms and then 200 more bracket the 3 s delay: at 2.9 s no screen may be finishing,
        // and at 3.1 s every one must be.
        idle(2900)
        assertFalse(open.any { it.isFinishing })
        idle(200)
        assertTrue(open.all { it.isFinishing })
    }

    /**
     * Every row opens the same JZPrivacyPolicy screen, and only the title differs. The content
     * must begin with that title.
     */
    private fun assertPages(screen: Activity) = listOf(
        R.id.rl_ys to "隐私政策", R.id.rl_user to "用户协议",
        R.id.rl_sdk to "第三方SDK列表", R.id.rl_detailed to "收集个人信息明示清单"
    ).forEach { (row, title) ->
        screen.click(row)
        val page = open<JZPrivacyPolicy>(screen)
        assertEquals(title, page.text(R.id.tv_title))
        assertTrue(page.text(R.id.tv_content).startsWith(title))
    }

    @Test
    fun settingsScreenAboutPagesAndSwitch() {
        val screen = settings()
        assertEquals("设置", screen.text(R.id.tv_title))
        assertEquals("V 1.0.0", screen.text(R.id.tv_version))
        screen.click(R.id.rl_about)
        assertEquals("V1.0.0", open<AboutUsJZActivity>(screen).text(R.id.tv_version))
        assertPages(screen)
        // Ads are turned on before the switch is clicked. The stored value in JZSourceConfig is
        // then read back by a freshly built settings screen, which must show the box checked.
        CoreManager.adsOn = true
        screen.click(R.id.cb_switch)
        assertTrue(JZSourceConfig.getInstance().isEnabled)
        assertTrue(settings().findViewById<CheckBox>(R.id.cb_switch).isChecked)
    }

    @Test
    fun settingsScreenLogoutAndRevoke() {
        val screen = settings()
        screen.click(R.id.rl_delete)
        assertEquals("确认注销", dialogText(R.id.tv_title))
        dialogClick(R.id.tv_sure)
        assertExitsAfterToast("已注销，3s后将自动退出应用", screen)

        val again = settings()
        // Revoking first opens the agreement page, and the latest dialog is confirmed after that.
        // Both the settings screen and the page must finish once the 3 s pass.
        again.click(R.id.rl_delete_user)
        val page = open<JZPrivacyPolicy>(again)
        dialogClick(R.id.tv_sure)
        assertExitsAfterToast("已撤销协议，3s后将自动退出应用", again, page)
    }

    @Test
    fun mineActivityRows() {
        val screen = Robolectric.buildActivity(MineJZActivity::class.java).setup().get()
        assertEquals("设置", screen.text(R.id.tv_title))
        screen.click(R.id.rl_about)
        open<AboutUsJZActivity>(screen)
        assertPages(screen)
        screen.click(R.id.rl_fb)
        open<FeedbackJZActivity>(screen)
        screen.click(R.id.cb_switch)
        assertTrue(JZSourceConfig.getInstance().isEnabled)

        // With config code 0 and no body, the update check must end in the up-to-date toast.
        ApiHandlers.setConfig(0, null)
        screen.click(R.id.rl_update)
        // The check goes through the server, so the test waits for the toast instead of asserting
        // straight after the click.
        awaitMain { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }

        screen.click(R.id.rl_delete)
        // From the mine screen, deleting takes two dialogs: a notice titled 注销提示, then the same
        // confirmation the settings screen shows.
        assertEquals("注销提示", dialogText(R.id.tv_title))
        dialogClick(R.id.tv_sure)
        assertEquals("确认注销", dialogText(R.id.tv_title))
        dialogClick(R.id.tv_sure)
        assertExitsAfterToast("已注销，3s后将自动退出应用", screen)

        val again = Robolectric.buildActivity(MineJZActivity::class.java).setup().get()
        again.click(R.id.rl_delete_user)
        dialogClick(R.id.tv_sure)
        assertExitsAfterToast("已撤销协议，3s后将自动退出应用", again)
    }

    @Test
    fun feedbackReachesServer() {
        // Clearing the shared list first lets single() prove that this submission sent exactly one
        // request.
        ApiHandlers.feedbacks.clear()
        val screen = settings()
        screen.click(R.id.rl_fb)
        val form = open<FeedbackJZActivity>(screen)
        form.findViewById<EditText>(R.id.et_content).setText("扫描太慢")
        form.findViewById<EditText>(R.id.et_contact).setText("qq 123")
        form.click(R.id.tv_submit)
        awaitMain { form.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // The raw body the server got is parsed back with Gson and compared with a bean built from
        // the two typed values.
        assertEquals(JZFeedbackBean("扫描太慢", "qq 123"), Gson().fromJson(ApiHandlers.feedbacks.single(), JZFeedbackBean::class.java))
    }

    /**
     * Sets config code 1 with a JSON body. The version string and the mustUpdate flag are placed
     * into the JSON unchanged.
     */
    private fun update(version: String, must: Boolean) = ApiHandlers.setConfig(
        1, """{"versionId":"$version","versionBody":"更快的扫描","downloadUrl":"http://localhost/app.apk","mustUpdate":$must}"""
    )

    @Test
    fun checkUpdateShowsDialogOnlyForNewerVersion() {
        val screen = settings()
        // The settings screen shows the installed version as 1.0.0, so 1.0.10 must count as newer
        // and open UpdateDialog. mustUpdate true hides the tv_later button.
        update("1.0.10", true)
        screen.click(R.id.rl_update)
        awaitMain { ShadowDialog.getLatestDialog() is UpdateDialog }
        assertEquals("发现新版本 V1.0.10", dialogText(R.id.tv_version))
        assertEquals("更快的扫描", dialogText(R.id.tv_content))
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_later).visibility)
        dialogClick(R.id.tv_download)
        // The download button opens the URL as an ACTION_VIEW intent started from the settings
        // screen.
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://localhost/app.apk", view.dataString)

        // "1.0" and "0.9.9" must both count as not newer. Resetting the toasts first keeps the
        // wait from passing on the toast left by the previous round.
        for (version in listOf("1.0", "0.9.9")) {
            ShadowToast.reset()
            update(version, false)
            screen.click(R.id.rl_update)
            awaitMain { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        }
    }
}
