/*
 * Gives this package a status-bar padding call that goes straight to LayoutHelper.setupTitleBar.
 */
package lib.shared.core.common.util

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.util.LayoutHelper

object StatusBarUtil {
    /** Keeps the view below the status bar. */
    fun setPaddingTop(activity: Activity, view: View) = LayoutHelper.setupTitleBar(activity, view)
}
