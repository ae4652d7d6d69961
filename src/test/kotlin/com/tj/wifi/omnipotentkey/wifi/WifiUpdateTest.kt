/*
 * Checks the update dialog against the in-process LocalServer. Before each test the server starts
 * on a free port, and the base_url setting points the app at it; after each test the server stops.
 * version sets the config answer that the update check receives. openTab builds MainActivity and
 * polls for a dialog, because the server answers over HTTP rather than on the main looper.
 */
package com.tj.wifi.omnipotentkey.wifi

import android.app.AlertDialog
import android.os.Looper
import com.jz.wifi.common.update.UpdateDialog
import com.sun.net.httpserver.HttpServer
import com.tj.wifi.omnipotentkey.ui.MainActivity
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.ApiHandlers
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class WifiUpdateTest {
    private lateinit var server: HttpServer

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and baseUrl reads back the port actually bound.
        server = LocalServer.start(0)
        // Set before any activity is built, so the update check in openTab uses this server.
        SharedPreUtils.put("base_url", LocalServer.baseUrl(server))
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Status 1 with the given id as versionId. The test expects 9.1.0 to count as newer than the
     * app and 1.0.0 not to.
     */
    private fun version(id: String) = ApiHandlers.setConfig(1, """{"versionId":"$id","versionBody":"faster scan","downloadUrl":"http://localhost/a.apk","mustUpdate":false}""")

    /** Opens the app on the Wi-Fi tab and waits up to two seconds for its update check to show a dialog. */
    private fun openTab(): AlertDialog? {
        // Clears the latest dialog so that one from an earlier openTab is not returned again.
        ShadowAlertDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Twenty rounds of idling and sleeping 100 ms give about two seconds. The reply arrives
        // off the main thread, so each round runs whatever it has posted and returns the first
        // dialog seen.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowAlertDialog.getLatestAlertDialog()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** A newer version from the server shows the update dialog; the same version or a failed check shows none. */
    @Test
    fun updateDialogOnlyForNewerVersion() {
        version("9.1.0")
        // The dialog must be an UpdateDialog, and its message is the versionBody.
        val dialog = openTab() as UpdateDialog
        assertEquals("faster scan", shadowOf(dialog).message)
        version("1.0.0")
        assertNull(openTab())
        // With the server stopped the update check fails, and no dialog should appear.
        server.stop(0)
        assertNull(openTab())
    }
}
