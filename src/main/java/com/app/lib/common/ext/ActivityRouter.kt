/*
 * Routes the storage-cleaning steps to shared activity extensions: the permission list and
 * request, the full-screen ad, the confirmation step and the native ad.
 */
package com.app.lib.common.ext

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.tj.wifi.omnipotentkey.ui.clean.afterAd
import com.tj.wifi.omnipotentkey.ui.clean.confirmStep
import com.tj.wifi.omnipotentkey.ui.clean.showNative
import com.tj.wifi.omnipotentkey.ui.clean.storagePermissions
import com.tj.wifi.omnipotentkey.ui.clean.withPermissions

object ActivityRouter {
    /**
     * Returns the list from storagePermissions(), to be passed as code to requireAccess.
     */
    fun accessCode(): Array<String> = storagePermissions()

    /**
     * callback runs through withPermissions with whichever list is passed in.
     */
    fun requireAccess(activity: FragmentActivity, code: Array<String>, callback: () -> Unit) = activity.withPermissions(code, callback)

    fun showAdThen(activity: FragmentActivity, block: () -> Unit) = activity.afterAd(block)

    fun confirmStorage(activity: FragmentActivity, block: () -> Unit) = activity.confirmStep(block)

    fun showBanner(activity: FragmentActivity, container: FrameLayout) = activity.showNative(container)
}
