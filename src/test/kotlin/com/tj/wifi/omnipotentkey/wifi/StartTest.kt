/*
 * Robolectric tests of app start: the splash screen hands over to MainActivity, the bottom tabs
 * switch, and a second back press exits. Other tests cover screens rebuilt after a configuration
 * change and the "intent" launch extra. launch grants both location permissions before the splash
 * is built, builds MainActivity from the intent the splash started, and idles the looper so queued
 * fragment work is done before anything is checked. Each test gets its own launch.
 */
package com.tj.wifi.omnipotentkey.wifi

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.MainActivity
import com.tj.wifi.omnipotentkey.ui.clean.CleanFragment
import com.tj.wifi.omnipotentkey.ui.main.MainNetSpeedActivity
import com.tj.wifi.omnipotentkey.ui.main.MainSettingActivity
import com.tj.wifi.omnipotentkey.ui.main.SafeSpeedJZActivity
import com.tj.wifi.omnipotentkey.ui.main.WifiJZFragment
import com.tj.wifi.omnipotentkey.ui.mine.MineJZFragment
import com.tj.wifi.omnipotentkey.ui.netspeed.NetSpeedJZFragment
import com.tj.wifi.omnipotentkey.ui.splash.SplashActivityJZ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** Starts the launcher with [extras] and the MainActivity it opens. */
    private fun launch(extras: Intent = Intent()): Pair<SplashActivityJZ, MainActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivityJZ::class.java, extras).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return splash to main
    }

    /** Splash, then MainActivity on the Wi-Fi tab; the Clean tab and back; back twice leaves. */
    @Test
    fun startsOnWifiTabSwitchesTabsAndExitsOnSecondBack() {
        val (splash, main) = launch()
        assertTrue(splash.isFinishing)
        // Tabs are shown and hidden rather than replaced: the same Wi-Fi fragment instance stays
        // through the switch and is only hidden.
        val wifi = main.supportFragmentManager.fragments.filterIsInstance<WifiJZFragment>().single()
        assertTrue(wifi.isVisible)
        assertTrue(main.findViewById<View>(R.id.ll_one).isShown)
        main.findViewById<View>(R.id.ll_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clean = main.supportFragmentManager.fragments.filterIsInstance<CleanFragment>().single()
        assertTrue(clean.isVisible && wifi.isHidden)
        main.findViewById<View>(R.id.ll_one).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wifi.isVisible && clean.isHidden)

        // The two presses come with no clock advance between them. The first only toasts, and the
        // second finishes the activity.
        main.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /** A screen rebuilt after a configuration change holds one page: the restored one is not kept beside a new one. */
    @Test
    fun recreatedScreensHoldOnePage() {
        // The controller is built from the intent MainActivity was started with. The Clean tab is
        // chosen before recreate, so the state saved at that point has a second page in it.
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch().second.intent)
        controller.setup().get().findViewById<View>(R.id.ll_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val main = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate the Wi-Fi tab is shown again and no Clean fragment survives. single()
        // fails if a restored Wi-Fi fragment were kept beside a new one.
        val wifi = main.supportFragmentManager.fragments.filterIsInstance<WifiJZFragment>().single()
        assertTrue(wifi.isVisible && main.supportFragmentManager.fragments.none { it is CleanFragment })
        main.findViewById<View>(R.id.ll_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<CleanFragment>().single().isVisible && wifi.isHidden)

        // For each single-page screen, recreating it must leave exactly one fragment of its page
        // type. A count of 2 would mean the restored fragment was kept alongside a newly added
        // one.
        for ((screen, page) in listOf(MainNetSpeedActivity::class.java to NetSpeedJZFragment::class.java, MainSettingActivity::class.java to MineJZFragment::class.java)) {
            val fragments = Robolectric.buildActivity(screen).setup().recreate().get().supportFragmentManager.fragments
            assertEquals(1, fragments.count { page.isInstance(it) })
        }
    }

    /** The launch extra "intent" opens the security check, the speed test, or nothing for "home". */
    @Test
    fun launchExtraOpensItsScreen() {
        // Takes the next activity the launched MainActivity started. The safe-call chain gives
        // null when nothing was started, which is what "home" must produce.
        fun opened(action: String) = shadowOf(launch(Intent().putExtra("intent", action)).second).nextStartedActivity?.component?.className
        assertEquals(SafeSpeedJZActivity::class.java.name, opened("anquanTest"))
        assertEquals(MainNetSpeedActivity::class.java.name, opened("netTest"))
        assertNull(opened("home"))
        // The tab bar is MainActivity's alone.
        for (screen in listOf(MainNetSpeedActivity::class.java, MainSettingActivity::class.java)) {
            assertFalse(Robolectric.buildActivity(screen).setup().get().findViewById<View>(R.id.ll_one).isShown)
        }
    }
}
