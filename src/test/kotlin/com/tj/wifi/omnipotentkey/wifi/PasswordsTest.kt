/*
 * Robolectric test of the saved Wi-Fi password list. It builds the list screen, then drives the
 * add/edit screen and the actions on row 0. The screen field must be set before list or adapter is
 * read, because both look up the RecyclerView on it at every access. save plays both sides of a
 * start-for-result: it builds the edit activity from the intent the list started, saves, and
 * returns RESULT_OK to the list. click lays the list out by hand so that row 0 has a view holder.
 */
package com.tj.wifi.omnipotentkey.wifi

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.androidx.core.CoreManager
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.adapter.JZPasswordAdapter
import com.tj.wifi.omnipotentkey.ui.main.AddWifiPasswordJZActivity
import com.tj.wifi.omnipotentkey.ui.main.WifiPasswordJZActivity
import com.tj.wifi.omnipotentkey.ui.main.WifiQrCodeJZActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PasswordsTest {
    private lateinit var screen: WifiPasswordJZActivity
    /**
     * The adapter is looked up fresh on each access, so after a reload it reflects the current
     * data.
     */
    private val list get() = screen.findViewById<RecyclerView>(R.id.recycler_view)
    private val adapter get() = list.adapter as JZPasswordAdapter

    private fun confirm() {
        // Presses the positive button of the newest AlertDialog, then runs the queued work that
        // button posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Fills the add/edit screen the list started, saves, and hands its result back. */
    private fun save(name: String, password: String): Intent {
        // Reading nextStartedActivityForResult takes the request off the queue. It is returned so
        // the caller can check its extras.
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(AddWifiPasswordJZActivity::class.java, request).setup().get()
        edit.findViewById<EditText>(R.id.et_wifi_name).setText(name)
        edit.findViewById<EditText>(R.id.et_wifi_password).setText(password)
        edit.findViewById<View>(R.id.tv_save).performClick()
        confirm()
        assertTrue(edit.isFinishing)
        // No data intent is sent back, so the list must react to RESULT_OK alone.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null)
        return request
    }

    private fun click(id: Int) {
        // Without a measured and laid-out RecyclerView, no view holders exist and
        // findViewHolderForAdapterPosition returns null. The 1000 by 2000 px size just leaves room
        // for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).performClick()
    }

    private fun clip() = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text

    /** Empty view, add, edit, copy, share / QR / copy, delete. */
    @Test
    fun savedPasswordsAddEditShareDelete() {
        // Ads are on only while the list screen is built, so its ad container holds one view.
        // Turning them off right after keeps the screens opened later free of ads.
        CoreManager.adsOn = true
        screen = Robolectric.buildActivity(WifiPasswordJZActivity::class.java).setup().get()
        CoreManager.adsOn = false
        assertEquals(1, screen.findViewById<FrameLayout>(R.id.fl_a_container).childCount)
        assertTrue(adapter.hasEmptyView())

        screen.findViewById<View>(R.id.tv_password_add).performClick()
        // The request carries password_id -1 when adding, and the saved entry's id, 1 here, when
        // editing.
        assertEquals(-1, save("Home", "pw1").getIntExtra("password_id", 0))
        assertEquals("Home", adapter.data.single().name)

        click(R.id.iv_password_edit)
        assertEquals(1, save("Home 2", "pw2").getIntExtra("password_id", 0))
        assertEquals("Home 2", adapter.data.single().name)

        // The copy icon puts the network name on the clipboard, and copy_tv puts the password
        // there. share_tv and call_phone_tv each start an intent aimed at a fixed package, and the
        // share intent carries the password in EXTRA_TEXT.
        click(R.id.iv_password_copy)
        assertEquals("Home 2", clip())
        click(R.id.copy_tv)
        assertEquals("pw2", clip())
        click(R.id.share_tv)
        val qq = shadowOf(screen).nextStartedActivity
        assertEquals("com.tencent.mobileqq", qq.`package`)
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT)!!.contains("pw2"))
        click(R.id.call_phone_tv)
        assertEquals("com.tencent.mm", shadowOf(screen).nextStartedActivity.`package`)
        click(R.id.qrcode_tv)
        val qr = Robolectric.buildActivity(WifiQrCodeJZActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertNotNull(qr.findViewById<ImageView>(R.id.iv_qr_code).drawable)

        // The more icon leads to a delete confirmation. Once it is confirmed, the list is empty
        // and shows its empty view again.
        click(R.id.iv_password_more)
        confirm()
        assertTrue(adapter.data.isEmpty())
        assertTrue(adapter.hasEmptyView())
    }
}
