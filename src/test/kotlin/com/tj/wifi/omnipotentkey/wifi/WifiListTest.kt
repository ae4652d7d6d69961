/*
 * Robolectric tests of the Wi-Fi tab, WifiJZFragment, inside MainActivity. Scan results and the
 * connection info are seeded on the WifiManager shadow before the tab opens. open builds
 * MainActivity, picks the single WifiJZFragment and lets two seconds of main-looper time pass. The
 * tests then read the JZWifiAdapter and views by id, click controls and check which activity
 * started. The permission test answers the runtime permission request by feeding a result intent
 * back to the activity.
 */
package com.tj.wifi.omnipotentkey.wifi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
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

    /**
     * Each pair becomes a WPA2 scan result on 2412 MHz whose BSSID is built from the level, so two
     * networks with the same level would share a BSSID. Levels are dBm; the tests expect -60 to
     * show as 80% and -70 as 60%.
     */
    private fun scan(vararg networks: Pair<String, Int>) = shadowOf(wm).setScanResults(networks.map { (ssid, level) ->
        ShadowScanResult.newInstance(ssid, "bssid$level", "[WPA2-PSK-CCMP][ESS]", level, 2412)
    })

    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab = activity.supportFragmentManager.fragments.filterIsInstance<WifiJZFragment>().single()
        idle()
    }

    /**
     * idleFor advances the looper clock by two seconds, running delayed posts due within that time
     * and not just those due now. Every step after a click or refresh uses it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    private fun view(id: Int) = tab.requireView().findViewById<View>(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * nextStartedActivity removes what it returns, so each call sees only the activity started
     * since the previous call. The !! fails the test if nothing was started.
     */
    private fun started() = shadowOf(activity).nextStartedActivity.component!!.className

    /** The scanned networks with strength, the connected one first and marked, the top card, rescans, Wi-Fi off and the entries. */
    @Test
    fun listsNetworksAndOpensEntries() {
        // Location permission is granted first; without it the tab shows the permission prompt
        // instead of the list, as the next test shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        scan("Cafe" to -70, "Home" to -60)
        // Home is the current connection with network id 1.
        shadowOf(wm).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home"); shadowOf(it).setNetworkId(1) })
        open()
        val adapter = (view(R.id.rv_wifi_list) as RecyclerView).adapter as JZWifiAdapter
        // Home comes first because it is connected, although Cafe was scanned first.
        assertEquals(listOf("Home", "Cafe"), adapter.data.map { it.ssid })
        assertEquals(listOf(true, false), adapter.data.map { it.isConnected })
        // Strength is derived from the level: -60 gives 80 and -70 gives 60.
        assertEquals(listOf(80, 60), adapter.data.map { it.strength })
        assertEquals(View.VISIBLE, adapter.getViewByPosition(0, R.id.tv_item_connected)!!.visibility)
        assertEquals(View.GONE, adapter.getViewByPosition(1, R.id.tv_item_connected)!!.visibility)
        assertEquals("60%", (adapter.getViewByPosition(1, R.id.tv_item_strength) as TextView).text)
        // The top card shows the connected network and its strength.
        assertEquals("Home", text(R.id.tv_wifi_name))
        assertEquals("80%", text(R.id.tv_wifi_strength))
        assertEquals(View.VISIBLE, view(R.id.rl_wifi_connected).visibility)

        // The refresh icon triggers a new scan, and the list is replaced by the new results: Shop
        // at -90 makes three entries.
        scan("Cafe" to -70, "Home" to -60, "Shop" to -90)
        view(R.id.iv_wifi_refresh).performClick()
        idle()
        assertEquals(3, adapter.data.size)

        // Two pulls in a row: each rescans and ends with the layout at rest.
        val refresh = view(R.id.refreshLayout) as SmartRefreshLayout
        // count 4 gives Home, Cafe, Shop and Park at -60, -70, -80 and -90; count 5 adds Mall at
        // -100.
        val names = listOf("Home", "Cafe", "Shop", "Park", "Mall")
        for (count in 4..5) {
            scan(*Array(count) { names[it] to -60 - 10 * it })
            refresh.autoRefresh()
            idle()
            assertEquals(count, adapter.data.size)
            // None means the pull-to-refresh has finished and the layout is back at rest.
            assertEquals(RefreshState.None, refresh.state)
        }

        // With Wi-Fi off, a refresh shows the panel for turning Wi-Fi on instead of the list. Its
        // button re-enables Wi-Fi, and after idling the list returns.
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

        // Each entry starts its own screen; started() consumes each intent, so every check sees
        // only its own click.
        view(R.id.ll_password).performClick()
        assertEquals(WifiPasswordJZActivity::class.java.name, started())
        view(R.id.ll_net_speed).performClick()
        assertEquals(MainNetSpeedActivity::class.java.name, started())
        view(R.id.iv_setting).performClick()
        assertEquals(MainSettingActivity::class.java.name, started())
        view(R.id.ll_rubbing_net).performClick()
        assertEquals(SafeSpeedJZActivity::class.java.name, started())
        assertEquals(View.GONE, view(R.id.iv_ios_safe_center).visibility)
        // With Home first as the connected network, position 1 is Cafe, which becomes the detail
        // screen's current WifiInfo.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, view(R.id.rv_wifi_list), 1)
        assertEquals(WifiDetailJZActivity::class.java.name, started())
        assertEquals("Cafe", WifiDetailJZActivity.getCurrentWifiInfo()!!.ssid)
    }

    /** The user's answer in the system's permission dialog. */
    private fun answerPermissionDialog(granted: Boolean) {
        // Robolectric records requestPermissions as an intent started for result. Fine location
        // must be the first name asked for.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, names[0])
        // Grants in the shadow app only on acceptance, so later permission checks agree with the
        // delivered result.
        if (granted) shadowOf(app).grantPermissions(*names)
        // One result per requested name: all granted or all denied.
        val results = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // The result intent carries the names and results, which the activity passes on as the
        // permission result.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        idle()
    }

    /** Without location permission the tab asks for it and shows the prompt; refused, nothing; asked again from the prompt and granted, the list loads at once. */
    @Test
    fun noLocationPermissionShowsPrompt() {
        // No permission is granted, so opening the tab shows the location prompt.
        scan("Home" to -60)
        open()
        assertEquals(View.VISIBLE, view(R.id.ll_wifi_no_loca).visibility)
        // After a refusal the list stays hidden.
        answerPermissionDialog(false)
        assertEquals(View.GONE, view(R.id.ll_wifi_list).visibility)
        // Clicking the prompt asks again; idling lets the request start before
        // answerPermissionDialog reads it.
        view(R.id.tv_wifi_loca).performClick()
        idle()
        answerPermissionDialog(true)
        // After the grant, the list shows the one scanned network without a manual refresh.
        assertTrue(tab.isLocationOn)
        assertEquals(View.VISIBLE, view(R.id.ll_wifi_list).visibility)
        assertEquals("Home", ((view(R.id.rv_wifi_list) as RecyclerView).adapter as JZWifiAdapter).data.single().ssid)
    }
}
