/*
 * Shows each app dialog on a ManageSpaceJZActivity host and drives it by clicking its buttons,
 * checking the texts it shows, the screens it starts and whether it closes. Callbacks append a tag
 * to calls, so a single list comparison proves both that each callback fired and their order.
 * CoreManager.adsOn is global and changes what PermissionTipDialog puts in its container, so it is
 * switched back off after every test.
 */
package com.tj.wifi.omnipotentkey.dialog

import android.app.Dialog
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.dialog.common.ad.prompt.PermissionTipDialog
import app.ui.dialog.common.ad.prompt.SizeDialog
import app.ui.dialog.common.ad.prompt.SpeedDialog
import com.androidx.core.CoreManager
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.ManageSpaceJZActivity
import com.tj.wifi.omnipotentkey.ui.ProgressJZDialogFragment
import com.tj.wifi.omnipotentkey.wificore.GpsGuideDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * JUnit builds a new test instance per test method, so every test gets its own set-up activity
     * and an empty calls list.
     */
    private val activity = Robolectric.buildActivity(ManageSpaceJZActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    /**
     * Returns the dialog itself after show(), so a dialog can be built, shown and kept in one
     * expression.
     */
    private fun <D : Dialog> D.shown() = apply { show() }
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    @After
    fun adsOff() {
        CoreManager.adsOn = false
    }

    @Test
    fun permissionTipTextsAndSettingsButton() {
        val storage = PermissionTipDialog(activity, 0).shown()
        assertEquals("无法使用存储权限", storage.text(R.id.permission_tip_wm_title))
        assertTrue(storage.text(R.id.permission_tip_wm_content).contains("【无线助手】>【权限】>【存储】"))
        // With ads off the container stays empty; the type-1 dialog below, shown with ads on,
        // holds one child view.
        assertEquals(0, storage.findViewById<FrameLayout>(R.id.fl_container).childCount)
        storage.click(R.id.bt_cancle)
        // The cancel button opens the system app-details screen for this package and also
        // dismisses the dialog.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:com.tj.wifi.omnipotentkey", intent.data.toString())
        assertFalse(storage.isShowing)

        CoreManager.adsOn = true
        val location = PermissionTipDialog(activity, 1).shown()
        assertEquals("无法使用位置权限", location.text(R.id.permission_tip_wm_title))
        assertTrue(location.text(R.id.permission_tip_wm_content).contains("【位置】"))
        assertEquals(1, location.findViewById<FrameLayout>(R.id.fl_container).childCount)
        location.click(R.id.bt_quit)
        assertFalse(location.isShowing)
    }

    @Test
    fun sizeAndSpeedDialogsCallBack() {
        val cb = object : SizeDialog.Callback {
            override fun onConfirm() { calls += "confirm" }
            override fun onCancel() { calls += "cancel" }
        }
        val size = SizeDialog(activity, "12.5MB").apply { setClickListener(cb) }.shown()
        assertEquals("12.5MB", size.text(R.id.tv_size))
        size.click(R.id.tv_sure)
        assertFalse(size.isShowing)
        // A second dialog is needed because the first was dismissed by its confirm click; this
        // one's cancel button adds "cancel" to calls.
        SizeDialog(activity, "1KB").apply { setClickListener(cb) }.shown().click(R.id.tv_cancel)

        val speed = SpeedDialog(activity).apply {
            callback = object : SpeedDialog.Callback { override fun onConfirm() { calls += "speed" } }
        }.shown()
        speed.click(R.id.tv_sure)
        assertEquals(listOf("confirm", "cancel", "speed"), calls)
        assertFalse(speed.isShowing)
    }

    @Test
    fun deleteDialogsTextsAndConfirm() {
        val listen = object : DeleteDialogJZ.OnClickListen { override fun onConfirm() { calls += "delete" } }
        val first = DeleteDialogJZ(activity, 0).apply { setSureListen(listen) }.shown()
        assertEquals("注销提示", first.text(R.id.tv_title))
        assertEquals("注销", first.text(R.id.tv_sure))
        val last = DeleteDialogJZ(activity, 1).apply { setSureListen(listen) }.shown()
        assertEquals("确认注销", last.text(R.id.tv_title))
        assertTrue(last.text(R.id.tv_content).contains("彻底删除你的相关信息"))
        last.click(R.id.tv_sure)
        assertFalse(last.isShowing)

        val user = DeleteUserDialogJZ(activity).apply {
            setSureListen(object : DeleteUserDialogJZ.OnClickListen { override fun onClick() { calls += "user" } })
        }.shown()
        // Splitting on the app name gives four parts, so the content must mention the app name
        // exactly three times.
        assertEquals(4, user.text(R.id.tv_content).split(activity.getString(R.string.app_name)).size)
        user.click(R.id.tv_sure)
        assertEquals(listOf("delete", "user"), calls)
        assertFalse(user.isShowing)
    }

    @Test
    fun permissionDialogTypesAndConfirm() {
        val storage = PermissionDialog(activity, 0).shown()
        assertTrue(storage.text(R.id.tv_content).contains("存储权限"))
        // Only the type-1 dialog gets a listener, so the list below holding just "agree" comes
        // from its confirm click.
        val location = PermissionDialog(activity, 1).apply {
            setOnClickAgree(object : PermissionDialog.OnClickListen { override fun onClick() { calls += "agree" } })
        }.shown()
        assertTrue(location.text(R.id.tv_content).contains("定位权限"))
        location.click(R.id.tv_sure)
        assertEquals(listOf("agree"), calls)
        assertFalse(location.isShowing)
    }

    @Test
    fun gpsGuideOpensLocationSettings() {
        val gps = GpsGuideDialog(activity).shown()
        gps.click(R.id.tv_open_gps)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(gps.isShowing)
    }

    @Test
    fun progressShowsMessageOrLoading() {
        // One fragment gets a message resource and one gets none; with null the message view falls
        // back to the loading string.
        val texts = listOf(R.string.dialog_sure, null).map { res ->
            val f = ProgressJZDialogFragment().apply { messageResId = res }
            // Distinct tags keep the two fragments apart in the fragment manager; with null the
            // tag reads "pnull".
            f.show(activity.supportFragmentManager, "p$res")
            // show() commits the fragment transaction asynchronously, so the main looper is idled
            // before the fragment's view exists.
            ShadowLooper.idleMainLooper()
            f.requireView().findViewById<TextView>(R.id.tvMessage).text.toString()
        }
        assertEquals(listOf(activity.getString(R.string.dialog_sure), activity.getString(R.string.loading)), texts)
    }
}
