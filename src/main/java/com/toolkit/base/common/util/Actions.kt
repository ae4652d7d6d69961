/*
 * Activity helpers: performAction runs its block synchronously only while the activity is not
 * finishing, permissionList builds a fresh fine-and-coarse location array on each call, and
 * checkPermissions forwards to requestPermissions with this activity.
 */
package com.toolkit.base.common.util

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.tj.wifi.omnipotentkey.ext.requestPermissions

/** Runs a click action while the screen is still open. */
fun FragmentActivity.performAction(block: () -> Unit) {
    if (!isFinishing) block()
}

fun permissionList() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** Runs [onGranted] when all [permissions] are granted, else asks for them and runs it once the user grants them. */
fun FragmentActivity.checkPermissions(permissions: Array<String>, requestCode: Int, onGranted: () -> Unit) =
    requestPermissions(this, permissions, requestCode, onGranted)
