/*
 * Tests the path from the effects home screen to an effect screen. CaremeFragment's entries open
 * the intro screen with a type, and the intro, in activity or fragment form, asks for the
 * permissions and opens the picture selector. The selector lists device pictures from a test
 * ContentProvider and opens the effect screen for the chosen picture. YSky.on puts the unlock
 * dialog in front of each entry, so it is reset after every test. tapDialog clicks a button of the
 * newest AlertDialog and idles so its listener's work runs.
 */
package com.tj.wifi.omnipotentkey.effects

import android.Manifest
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.gzh.base.YSky
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.permissions
import com.tj.wifi.omnipotentkey.ui.huoshan.camera.HmcSelectPictureBaseVMActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.page.CaremeFragment
import com.tj.wifi.omnipotentkey.ui.huoshan.page.FunctionalDisplayActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.page.FunctionalDisplayFreagment
import com.tj.wifi.omnipotentkey.ui.huoshan.page.GGTpldActivity
import com.tj.wifi.omnipotentkey.ui.mine.FeedbackJZActivity
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EffectsHomeTest {
    @After
    fun switchAdsOff() {
        YSky.on = false
    }

    private fun tapDialog(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun homeEntriesOpenTheIntroAndTheUnlockDialogComesFirstWithAds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CaremeFragment()).commitNow()
        val shadow = shadowOf(activity)
        // Each entry view is paired with the type extra its intro screen must receive.
        val entries = listOf(R.id.ll_carme_one to 13, R.id.ll_carme_two to 1, R.id.ll_carme_three to 4)
        // With ads off every tap opens the intro at once, with no dialog in between.
        for ((id, type) in entries) {
            activity.findViewById<View>(id).performClick()
            val next = shadow.nextStartedActivity
            assertEquals(FunctionalDisplayActivity::class.java.name, next.component?.className)
            assertEquals(type, next.getIntExtra("type", 0))
        }

        YSky.on = true
        // Android's clock starts in 1970 here; "unlocked today" compares with the wall clock the unlock stamp uses.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Idles a second, past the click window, so the following taps are handled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Watching the video unlocks type 4 for the day: the next tap opens it without the dialog.
        activity.findViewById<View>(R.id.ll_carme_three).performClick()
        // With ads on, the tap shows the unlock dialog instead of starting anything.
        assertNull(shadow.nextStartedActivity)
        tapDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(4, shadow.nextStartedActivity.getIntExtra("type", 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.ll_carme_three).performClick()
        assertEquals(4, shadow.nextStartedActivity.getIntExtra("type", 0))
        // A denial still opens the function and raises tryCount.
        activity.findViewById<View>(R.id.ll_carme_one).performClick()
        // Unlocking type 4 does not unlock type 13, so the dialog appears again.
        assertNull(shadow.nextStartedActivity)
        tapDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(13, shadow.nextStartedActivity.getIntExtra("type", 0))
        assertEquals(1, SharedPreUtils.getInt("tryCount"))
    }

    @Test
    fun introAsksForPermissionsOnceThenOpensTheSelectorElseLeadsToSettings() {
        val intent = Intent().putExtra("type", 13)
        val activity = Robolectric.buildActivity(FunctionalDisplayActivity::class.java, intent).setup().get()
        // Type 13 selects this title and message text.
        assertEquals("人像特效", activity.findViewById<TextView>(R.id.functional_display_title).text)
        assertEquals("多种风格特效，自拍更吸睛", activity.findViewById<TextView>(R.id.functional_display_message).text)
        val lottie = activity.findViewById<LottieAnimationView>(R.id.lottie_functional_display)
        waitFor("the animation") { lottie.isAnimating || lottie.frame > 0 }

        activity.findViewById<View>(R.id.tv_functional_display_immediate_use).performClick()
        ShadowLooper.idleMainLooper()
        // Tapping the button without the permissions granted issues a runtime request, which
        // Robolectric records instead of showing.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in request.requestedPermissions)
        // Granting in the shadow application and then delivering the result by hand stands in for
        // the user accepting the system prompt; permissions is the app's own array.
        shadowOf(activity.application).grantPermissions(*permissions)
        val granted = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HmcSelectPictureBaseVMActivity::class.java.name, next.component?.className)
        assertEquals(13, next.getIntExtra("type", 0))
        // Opening the selector also finishes the intro screen.
        assertTrue(activity.isFinishing)

        // With the permissions denied, a fresh intro screen answers the tap with an AlertDialog
        // whose positive button leads to the app-details settings.
        shadowOf(activity.application).denyPermissions(*permissions)
        val later = Robolectric.buildActivity(FunctionalDisplayActivity::class.java, intent).setup().get()
        later.findViewById<View>(R.id.tv_functional_display_immediate_use).performClick()
        tapDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(later).nextStartedActivity.action)
    }

    @Test
    fun fragmentIntroOpensTheSelectorOrLeadsToSettings() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment form gets no type extra, yet it shows the type-13 title, sends type 13 and
        // hides the back button.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FunctionalDisplayFreagment()).commitNow()
        assertEquals("人像特效", activity.findViewById<TextView>(R.id.functional_display_title).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.functional_display_back).visibility)
        val lottie = activity.findViewById<LottieAnimationView>(R.id.lottie_functional_display)
        waitFor("the animation") { lottie.isAnimating || lottie.frame > 0 }

        // With the permissions already granted, the tap opens the selector directly with no
        // request step.
        shadowOf(activity.application).grantPermissions(*permissions)
        activity.findViewById<View>(R.id.tv_functional_display_immediate_use).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HmcSelectPictureBaseVMActivity::class.java.name, next.component?.className)
        assertEquals(13, next.getIntExtra("type", 0))

        shadowOf(activity.application).denyPermissions(*permissions)
        // Idled a second past the click window, so the repeat tap on the same button is handled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.tv_functional_display_immediate_use).performClick()
        tapDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        activity.findViewById<View>(R.id.tv_report).performClick()
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackJZActivity::class.java.name, report.component?.className)
        assertEquals(2, report.getIntExtra("feedbackType", 0))
    }

    /** The device's pictures: ids 7 and 9. */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, projection, selection and sort order: every query returns the same two
         * rows, holding only an _id column.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(7L)); addRow(arrayOf(9L)) }
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun selectorListsThePicturesAndOpensTheEffectScreenOfItsType() {
        Robolectric.buildContentProvider(Pictures::class.java).create("media")
        val intent = Intent().putExtra("type", 4)
        // visible() attaches the window so the RecyclerView lays out and its view holders exist.
        val activity = Robolectric.buildActivity(HmcSelectPictureBaseVMActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_select_picture)
        // Idling runs any pending main-thread work before the item count is read.
        ShadowLooper.idleMainLooper()
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_choose_pic).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GGTpldActivity::class.java.name, next.component?.className)
        assertEquals(4, next.getIntExtra("type", 0))
        // Position 1 is the row with id 9, which the selector appends to the images media URI it
        // passes on.
        assertEquals("content://media/external/images/media/9", next.getStringExtra("imageUri"))
    }
}
