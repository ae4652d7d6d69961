/*
 * Base of the clean tests. setUpClean puts Rx timers on the main looper, runs IO work inline,
 * grants storage and serves MediaStore from FakeMedia. The helpers then click, press dialog OKs,
 * advance the clock and check which screen was started.
 */
package com.tj.wifi.omnipotentkey.clean

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tj.wifi.omnipotentkey.ui.clean.CleanFragment
import com.tj.wifi.omnipotentkey.ui.clean.FinishActivity
import com.tj.wifi.omnipotentkey.ui.clean.storagePermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Storage granted, Rx timers on the main looper, MediaStore answered by [FakeMedia]. */
@RunWith(RobolectricTestRunner::class)
abstract class CleanTestBase {
    @Before
    fun setUpClean() {
        // Computation-scheduler timers now post to the main looper, so idle(ms) advances them with
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
        // The trampoline runs IO work at once on the subscribing thread, so no background wait is
        // needed.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Granted up front so the screens go straight to their work instead of asking for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storagePermissions())
        // The record lives in a companion object shared by all tests, so it is emptied before each
        // one.
        FakeMedia.deleted.clear()
        Robolectric.setupContentProvider(FakeMedia::class.java, MediaStore.AUTHORITY)
    }

    /**
     * Without the reset, the scheduler handlers would stay in place for later test classes.
     */
    @After
    fun tearDownClean() = RxJavaPlugins.reset()

    /**
     * With ms = 0 only the tasks due now run; idle(9000) moves the clock 9 s and runs every task
     * due by then.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** Presses OK on the dialog step now showing. */
    fun ok() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The latest dialog must be an AlertDialog or the cast throws; idle() then runs whatever
        // the press posted.
        idle()
    }

    /**
     * Taps the view, runs posted work, presses OK oks times, then pops the next started intent, or
     * null when none started. For example, click(host, id, 2) answers two dialogs.
     */
    fun click(a: Activity, id: Int, oks: Int = 0): Intent? {
        a.findViewById<View>(id).performClick()
        idle()
        repeat(oks) { ok() }
        return shadowOf(a).nextStartedActivity
    }

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Takes Int extras only, such as "file_type" to 2; setup moves the activity through create,
     * start, resume and visible.
     */
    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The Clean tab hosted in a plain activity. */
    fun tab(): Activity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches CleanFragment's view before idle() runs its posted work, so the tab's
        // views can be found at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CleanFragment()).commitNow()
        idle()
        return host
    }

    fun assertOpens(cls: Class<*>, intent: Intent?, fileType: Int? = null) {
        // A null intent fails here on !! rather than with an assertion message; a missing
        // file_type extra reads as 0.
        assertEquals(cls.name, intent!!.component!!.className)
        if (fileType != null) assertEquals(fileType, intent.getIntExtra("file_type", 0))
    }

    fun assertFinish(status: Int, a: Activity) {
        val next = shadowOf(a).nextStartedActivity
        assertOpens(FinishActivity::class.java, next)
        assertEquals(status, next.getIntExtra("from_statu", 0))
    }
}

/** MediaStore with 12 files of each kind; deletes are recorded. */
class FakeMedia : ContentProvider() {
    companion object {
        val deleted = mutableListOf<Uri>()
    }

    /**
     * Ignores the URI, projection and selection: every query returns 12 rows, _id 1 to 12, named
     * f1 to f12.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf("_id", "_display_name")).apply { (1..12).forEach { addRow(arrayOf<Any>(it.toLong(), "f$it")) } }

    /**
     * MutableList.add always returns true, so each delete records its URI, duplicates included,
     * and reports one row.
     */
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = if (deleted.add(uri)) 1 else 0
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
