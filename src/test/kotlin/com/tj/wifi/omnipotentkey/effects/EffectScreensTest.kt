/*
 * Runs the three effect screens against a local server that makes the styled pictures and videos,
 * starting each test from a source picture written to the cache. Results arrive on worker threads,
 * so tests use waitFor to idle the main looper until a bitmap or view changes, and tap idles a
 * second before each click. The tests check each style's colour shift on the centre pixel and that
 * a made result is cached rather than requested again. They also cover the save path with its
 * toast and membership rule, and that server failures show the fail dialog without saving.
 */
package com.tj.wifi.omnipotentkey.effects

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import billing.Billing
import com.sun.net.httpserver.HttpServer
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.picture.tools.dialog.ErrorDialog
import com.tj.wifi.omnipotentkey.ui.huoshan.page.GGTpldActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.page.RxtxActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.page.SYHSRxmhPictureHcActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.page.VideoLoopListener
import com.tj.wifi.omnipotentkey.ui.huoshan.view.CustomerVideoView
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import server.EffectHandlers
import server.LocalServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Runs the main looper until [done] holds (the effect work runs on worker threads). */
fun waitFor(what: String, done: () -> Boolean) {
    // Deadline of thirty seconds from the first call; once it passes, check throws
    // IllegalStateException naming what was awaited.
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Sleeping lets the worker threads progress before the next idle runs whatever they posted
        // to the main looper.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Native graphics mode makes bitmaps hold real pixels, which the colour checks through centre()
 * depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EffectScreensTest {
    private lateinit var server: HttpServer
    private lateinit var picture: File

    @Before
    fun setUp() {
        server = LocalServer.start(0)
        SharedPreUtils.put("base_url", LocalServer.baseUrl(server))
        // A grey picture, so each style's colour change shows.
        picture = File(RuntimeEnvironment.getApplication().cacheDir, "source.jpg")
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 48) for (x in 0 until 64) image.setRGB(x, y, 0x646464)
        // open passes the path of this file as imageUri, so every screen starts from the same
        // picture.
        ImageIO.write(image, "jpg", picture)
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Billing.paid is global and the cartoon test sets it, so it is cleared after every test.
        Billing.paid = false
    }

    private inline fun <reified T : Activity> open(type: Int): T = Robolectric.buildActivity(T::class.java,
        Intent().putExtra("type", type).putExtra("imageUri", picture.absolutePath)).setup().get()

    private fun Activity.tap(id: Int) {
        // Idling for a second both runs pending main-thread work and moves the clock on, so the
        // click is not swallowed as a repeat within the screen's click window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        findViewById<View>(id).performClick()
    }

    private fun centre(bitmap: Bitmap) = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

    /**
     * Drives a screen whose requests cannot be answered: it optionally picks a style and waits for
     * the ErrorDialog. It then expects save to show the failure toast and leave the screen open.
     */
    private fun failWithoutServer(activity: Activity, style: Int?, save: Int) {
        style?.let { activity.tap(it) }
        waitFor("the fail dialog") { ShadowDialog.getLatestDialog() is ErrorDialog }
        activity.tap(save)
        assertEquals("图像合成失败，请重新合成", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    private fun assertSavedAndClosed(activity: Activity) {
        assertEquals("保存完成", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun portraitStyleIsMadeByTheServiceCachedAndSaved() {
        val made = EffectHandlers.made.get()
        val activity = open<RxtxActivity>(13)
        activity.tap(R.id.rl_picture_rxtx_prs)
        waitFor("the pixar picture") { activity.pixarBitmap != null }
        val pixar = activity.pixarBitmap!!
        assertTrue("pixar warms the picture", Color.red(centre(pixar)) > Color.blue(centre(pixar)) + 20)
        activity.tap(R.id.rl_picture_rxtx_yuantu)
        activity.tap(R.id.rl_picture_rxtx_prs)
        // Choosing the style again after the original reuses the same bitmap object, and the
        // server's made counter rose by exactly one.
        assertSame(pixar, activity.pixarBitmap)
        assertEquals(made + 1, EffectHandlers.made.get())

        activity.tap(R.id.tv_picture_bbfx_save)
        // Saving appends the file path of the result to the templates list; that file must exist
        // and be non-empty.
        val saved = SharedPreUtils.getList("templates")
        assertEquals(1, saved.size)
        assertTrue(File(saved[0]).length() > 0)
        assertSavedAndClosed(activity)
    }

    @Test
    fun eachStyleKeepsItsOwnPictureWhenChosenWhileAnotherIsMade() {
        val activity = open<RxtxActivity>(13)
        activity.tap(R.id.rl_picture_rxtx_prs)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the click window, no answer handled yet
        // Clicked directly rather than through tap, so the main looper has not yet handled the
        // first style's answer when the second style is chosen.
        activity.findViewById<View>(R.id.rl_picture_rxtx_3dkt).performClick()
        waitFor("both pictures") { activity.pixarBitmap != null && activity.cartoon3dBitmap != null }
        val pixar = centre(activity.pixarBitmap!!)
        val cartoon = centre(activity.cartoon3dBitmap!!)
        assertTrue("pixar warms the picture", Color.red(pixar) > Color.blue(pixar) + 20)
        assertTrue("3d_cartoon keeps it grey", Math.abs(Color.red(cartoon) - Color.blue(cartoon)) < 10)
    }

    @Test
    fun portraitStyleNeverMadeIsNotSaved() {
        // Keeping the port but adding a path the server does not answer makes every effect request
        // fail.
        SharedPreUtils.put("base_url", "http://localhost:${server.address.port}/missing/")
        failWithoutServer(open<RxtxActivity>(13), R.id.rl_picture_rxtx_3dkt, R.id.tv_picture_bbfx_save)
        assertTrue(SharedPreUtils.getList("templates").isEmpty())
    }

    @Test
    fun cartoonStyleNeedsSignInAndSavingNeedsMembership() {
        val made = EffectHandlers.made.get()
        val activity = open<SYHSRxmhPictureHcActivity>(1)
        activity.tap(R.id.rl_rmf)
        waitFor("the cartoon picture") { activity.bitmap1 != null }
        val cartoon = activity.bitmap1!!
        assertTrue("jpcartoon_head cools the picture", Color.blue(centre(cartoon)) > Color.red(centre(cartoon)) + 20)
        activity.tap(R.id.rl_yutu)
        activity.tap(R.id.rl_rmf)
        assertSame(cartoon, activity.bitmap1)
        assertEquals(made + 1, EffectHandlers.made.get())

        // Saving is refused with a toast while Billing.paid is false and allowed once it is set.
        activity.tap(R.id.tv_save)
        assertEquals("开通会员后可保存", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        Billing.paid = true
        activity.tap(R.id.tv_save)
        assertSavedAndClosed(activity)
    }

    @Test
    fun photoBecomesALoopingVideoThatCanBeSaved() {
        val activity = open<GGTpldActivity>(4)
        val video = activity.findViewById<CustomerVideoView>(R.id.sv_picture_hzp_video)
        waitFor("the video") { video.visibility == View.VISIBLE }
        val shadow = shadowOf(video)
        // Bytes 4 to 7 of an MP4 file hold the ftyp box type, so this checks that a real video
        // file was written.
        assertTrue(File(shadow.videoPath).readBytes().copyOfRange(4, 8).contentEquals("ftyp".toByteArray()))
        assertEquals(ShadowVideoView.START, shadow.currentVideoState)
        assertSame(VideoLoopListener, shadow.onCompletionListener)
        activity.tap(R.id.tv_picture_hzp_save)
        assertSavedAndClosed(activity)
    }

    @Test
    fun photoVideoClosedBeforeItsDownloadFailsShowsNoDialog() {
        val release = CountDownLatch(1)
        val answered = CountDownLatch(1)
        // The handler blocks until release counts down, so the download is still in flight when
        // the screen is destroyed.
        server.createContext("/slow") { ex -> release.await(); LocalServer.reply(ex, 404, ByteArray(0)); answered.countDown() }
        // Here imageUri is a URL on the local server, so the screen fetches the picture from the
        // blocked handler.
        val controller = Robolectric.buildActivity(GGTpldActivity::class.java,
            Intent().putExtra("type", 4).putExtra("imageUri", LocalServer.baseUrl(server) + "slow")).setup()
        controller.pause().stop().destroy()
        release.countDown()
        answered.await(5, TimeUnit.SECONDS)
        // About half a second of idling gives any late failure callback the chance to post a
        // dialog before the check.
        repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(ShadowDialog.getLatestDialog() is ErrorDialog)
    }

    @Test
    fun photoVideoFailureShowsFailDialogAndSaveWaitsForAResult() {
        SharedPreUtils.put("base_url", "http://localhost:${server.address.port}/missing/")
        failWithoutServer(open<GGTpldActivity>(4), null, R.id.tv_picture_hzp_save)
    }
}
