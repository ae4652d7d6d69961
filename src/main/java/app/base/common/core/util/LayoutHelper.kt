/*
 * Two groups of aliases: the three padding names all call ImmersionBar.setTitleBar, and the three
 * status-bar names all apply dark status-bar text.
 */
package app.base.common.core.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** Title bar below the status bar, and dark status-bar text on the light settings screens. */
object LayoutHelper {

    fun applyPadding(activity: Activity, view: View) = ImmersionBar.setTitleBar(activity, view)

    fun adaptTitleBar(activity: Activity, view: View) = applyPadding(activity, view)

    fun setupTopBar(activity: Activity, view: View) = applyPadding(activity, view)

    /**
     * init() applies the settings built on the chain, so the dark-font setting has no effect until
     * it runs.
     */
    fun applyStatusBar(activity: Activity) = ImmersionBar.with(activity).statusBarDarkFont(true).init()

    fun applyWindowStyle(activity: Activity) = applyStatusBar(activity)

    fun setupStatusBar(activity: Activity) = applyStatusBar(activity)
}
