package com.tj.wifi.omnipotentkey.settings

import android.content.Intent
import android.widget.TextView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.app.JZMyApplication
import com.tj.wifi.omnipotentkey.ui.mine.AboutUsJZActivity
import com.tj.wifi.omnipotentkey.ui.mine.JZPrivacyPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun scratch() {
        val about = Robolectric.buildActivity(AboutUsJZActivity::class.java).setup().get()
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
        val page = Robolectric.buildActivity(JZPrivacyPolicy::class.java, Intent(JZMyApplication.instance, JZPrivacyPolicy::class.java).putExtra("type", "sdk")).setup().get()
        assertEquals("第三方SDK列表", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.tv_content).text.startsWith("第三方SDK列表"))
        val rev = Robolectric.buildActivity(JZPrivacyPolicy::class.java, Intent(JZMyApplication.instance, JZPrivacyPolicy::class.java).putExtra("type", "delete_user")).setup().get()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<android.view.View>(R.id.tv_sure).performClick()
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(2900, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(!rev.isFinishing)
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(rev.isFinishing && about.isFinishing && page.isFinishing)
    }
}
