/*
 * Hosts StartFragment in a bare FragmentActivity under Robolectric and checks its tab group
 * against its ad container. The global flags CoreManager.adsOn and UiType.index are set before the
 * fragment is added, so they are in place when the fragment builds its view. The @After hook puts
 * both flags back so later tests start from the defaults.
 */
package com.tj.wifi.omnipotentkey.notes

import android.os.Looper
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.androidx.core.CoreManager
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.start.StartFragment
import com.tj.wifi.omnipotentkey.ui.start.UiType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartFragmentTest {

    @After
    fun reset() {
        CoreManager.adsOn = false
        UiType.index = 0
    }

    @Test
    fun checksTheStartTabAndEachTabShowsIntoTheContainer() {
        CoreManager.adsOn = true
        // With UiType.index at 2, the first assertion expects the rb_ble button to be checked at
        // start.
        UiType.index = 2
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = StartFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Running the main looper's queued work lets the fragment fill its container before the
        // container's children are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val group = fragment.requireView().findViewById<RadioGroup>(R.id.radioGroup)
        val container = fragment.requireView().findViewById<FrameLayout>(R.id.fl_a_container)
        assertEquals(R.id.rb_ble, group.checkedRadioButtonId)
        assertEquals(1, container.childCount)

        for (i in 0 until group.childCount) {
            // Emptying the container first means a count of 1 afterwards can only come from this
            // tab's click, not from the previous tab.
            container.removeAllViews()
            group.getChildAt(i).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(group.getChildAt(i).id, group.checkedRadioButtonId)
            assertEquals(1, container.childCount)
        }
    }
}
