package com.toolkit.base.common.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Runs a click action while the screen is still open. */
fun FragmentActivity.performAction(block: () -> Unit) {
    if (!isFinishing) block()
}

fun permissionList() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** Runs [onGranted] when all [permissions] are granted, else asks for them. */
fun FragmentActivity.checkPermissions(permissions: Array<String>, requestCode: Int, onGranted: () -> Unit) {
    if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) onGranted()
    else ActivityCompat.requestPermissions(this, permissions, requestCode)
}
