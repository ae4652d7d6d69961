package com.tj.wifi.omnipotentkey.wifi

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.adapter.JZWifiAdapter
import com.tj.wifi.omnipotentkey.ui.MainActivity
import com.tj.wifi.omnipotentkey.ui.main.MainNetSpeedActivity
import com.tj.wifi.omnipotentkey.ui.main.MainSettingActivity
import com.tj.wifi.omnipotentkey.ui.main.SafeSpeedJZActivity
import com.tj.wifi.omnipotentkey.ui.main.WifiDetailJZActivity
import com.tj.wifi.omnipotentkey.ui.main.WifiJZFragment
import com.tj.wifi.omnipotentkey.ui.main.WifiPasswordJZActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WifiListTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wm = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private lateinit var activity: MainActivity
    private lateinit var tab: WifiJZFragment

    private fun scan(vararg networks: Pair<String, Int>) = shadowOf(wm).setScanResults(networks.map { (ssid, level) ->
        ShadowScanResult.newInstance(ssid, "bssid$level", "[WPA2-PSK-CCMP][ESS]", level, 2412)
    })

    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab = activity.supportFragmentManager.fragments.filterIsInstance<WifiJZFragment>().single()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    private fun view(id: Int) = tab.requireView().findViewById<View>(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun started() = shadowOf(activity).nextStartedActivity.component!!.className

    /** J4: the scanned networks with strength, the connected one first and marked, the top card, rescans, Wi-Fi off and the entries. */
    @Test
    fun listsNetworksAndOpensEntries() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        scan("Cafe" to -70, "Home" to -60)
        shadowOf(wm).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home"); shadowOf(it).setNetworkId(1) })
        open()
        val adapter = (view(R.id.rv_wifi_list) as RecyclerView).adapter as JZWifiAdapter
        assertEquals(listOf("Home", "Cafe"), adapter.data.map { it.ssid })
        assertEquals(listOf(true, false), adapter.data.map { it.isConnected })
        assertEquals(listOf(80, 60), adapter.data.map { it.strength })
        assertEquals(View.VISIBLE, adapter.getViewByPosition(0, R.id.tv_item_connected)!!.visibility)
        assertEquals(View.GONE, adapter.getViewByPosition(1, R.id.tv_item_connected)!!.visibility)
        assertEquals("60%", (adapter.getViewByPosition(1, R.id.tv_item_strength) as TextView).text)
        assertEquals("Home", text(R.id.tv_wifi_name))
        assertEquals("80%", text(R.id.tv_wifi_strength))
        assertEquals(View.VISIBLE, view(R.id.rl_wifi_connected).visibility)

        scan("Cafe" to -70, "Home" to -60, "Shop" to -90)
        view(R.id.iv_wifi_refresh).performClick()
        idle()
        assertEquals(3, adapter.data.size)

        wm.isWifiEnabled = false
        view(R.id.iv_wifi_refresh).performClick()
        idle()
        assertEquals(View.VISIBLE, view(R.id.ll_wifi_no_open).visibility)
        assertEquals("开启WiFi", text(R.id.tv_wifi_open))
        view(R.id.tv_wifi_open).performClick()
        assertTrue(wm.isWifiEnabled)
        idle()
        assertEquals(View.VISIBLE, view(R.id.ll_wifi_list).visibility)
        assertEquals(View.GONE, view(R.id.ll_wifi_no_open).visibility)

        view(R.id.ll_password).performClick()
        assertEquals(WifiPasswordJZActivity::class.java.name, started())
        view(R.id.ll_net_speed).performClick()
        assertEquals(MainNetSpeedActivity::class.java.name, started())
        view(R.id.iv_setting).performClick()
        assertEquals(MainSettingActivity::class.java.name, started())
        view(R.id.ll_rubbing_net).performClick()
        assertEquals(SafeSpeedJZActivity::class.java.name, started())
        assertEquals(View.GONE, view(R.id.iv_ios_safe_center).visibility)
        adapter.getOnItemClickListener()!!.onItemClick(adapter, view(R.id.rv_wifi_list), 1)
        assertEquals(WifiDetailJZActivity::class.java.name, started())
        assertEquals("Cafe", WifiDetailJZActivity.getCurrentWifiInfo()!!.ssid)
    }

    /** J4: without location permission the tab shows the prompt, whose button asks for it; granted, the list comes back. */
    @Test
    fun noLocationPermissionShowsPrompt() {
        scan("Home" to -60)
        open()
        assertEquals(View.VISIBLE, view(R.id.ll_wifi_no_loca).visibility)
        assertEquals(View.GONE, view(R.id.ll_wifi_list).visibility)
        view(R.id.tv_wifi_loca).performClick()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        view(R.id.tv_wifi_loca).performClick()
        idle()
        assertTrue(tab.isLocationOn)
        assertEquals(View.VISIBLE, view(R.id.ll_wifi_list).visibility)
        assertEquals("Home", ((view(R.id.rv_wifi_list) as RecyclerView).adapter as JZWifiAdapter).data.single().ssid)
    }
}
