/*
 * Renames app steps: guardItems returns the storage permission list, runGuarded runs a block
 * through withPermissions, runBeforeOpen through afterAd, and runOnOpen through ifAlive.
 */
package common.lib.app.core.ext

import androidx.fragment.app.FragmentActivity
import com.tj.wifi.omnipotentkey.ui.clean.afterAd
import com.tj.wifi.omnipotentkey.ui.clean.ifAlive
import com.tj.wifi.omnipotentkey.ui.clean.storagePermissions
import com.tj.wifi.omnipotentkey.ui.clean.withPermissions

fun guardItems(): Array<String> = storagePermissions()

fun FragmentActivity.runGuarded(items: Array<String>, block: () -> Unit) = withPermissions(items, block)

fun FragmentActivity.runBeforeOpen(block: () -> Unit) = afterAd(block)

fun FragmentActivity.runOnOpen(block: () -> Unit) = ifAlive(block)
