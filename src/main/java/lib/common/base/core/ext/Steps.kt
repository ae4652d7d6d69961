/*
 * Thin names for app steps: defaultPermissions is the storage permission list, and the extensions
 * forward to withPermissions, afterAd, confirmStep and showNative on this activity, passing the
 * block or container unchanged.
 */
package lib.common.base.core.ext

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.tj.wifi.omnipotentkey.ui.clean.afterAd
import com.tj.wifi.omnipotentkey.ui.clean.confirmStep
import com.tj.wifi.omnipotentkey.ui.clean.showNative
import com.tj.wifi.omnipotentkey.ui.clean.storagePermissions
import com.tj.wifi.omnipotentkey.ui.clean.withPermissions

fun defaultPermissions(): Array<String> = storagePermissions()

fun FragmentActivity.runWithPermission(permissions: Array<String>, block: () -> Unit) = withPermissions(permissions, block)

fun FragmentActivity.showAdThen(block: () -> Unit) = afterAd(block)

fun FragmentActivity.runConfirmed(block: () -> Unit) = confirmStep(block)

fun FragmentActivity.showNativeAd(container: FrameLayout) = showNative(container)
