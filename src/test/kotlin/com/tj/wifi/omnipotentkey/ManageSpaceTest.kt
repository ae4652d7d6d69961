/*
 * Checks that ManageSpaceJZActivity opens and shows the app name in its first text view.
 */
package com.tj.wifi.omnipotentkey

import android.widget.TextView
import com.tj.wifi.omnipotentkey.ui.ManageSpaceJZActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManageSpaceTest {
    @Test
    fun opensWithItsLayout() {
        val activity = Robolectric.buildActivity(ManageSpaceJZActivity::class.java).setup().get()
        // Takes the first child of the content frame, which is the inflated root. That root must
        // be a ViewGroup whose child 0 is a TextView, or the casts throw.
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        assertEquals(activity.getString(R.string.app_name), (root.getChildAt(0) as TextView).text)
    }
}
