package com.tj.wifi.omnipotentkey.ext

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.androidx.core.CoreManager
import com.androidx.support.callback.LuckResultListener
import com.androidx.support.utils.LuckBuilder
import lib.shared.core.common.feature.notebook.ImageStore

private fun adsShown() = CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()

/** Runs [block] after a full-screen ad when ads are shown, else at once. */
private fun Activity.afterFullAd(block: () -> Unit) {
    if (!adsShown()) return block()
    LuckBuilder.Builder(this, CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_FULLVIDEO)))
        .addLuckResultListener(object : LuckResultListener {
            override fun onSuccess() {}
            override fun onFinish() = block()
        }).builder().start()
}

fun Int.logPosition() {
    Log.d("notebook", "position $this")
}

/** The highest position among the stored notes, 0 when there are none. */
fun maxPosition(): Int = ImageStore.getAll().maxOfOrNull { it.position } ?: 0

fun Activity.runIfAllowed(block: () -> Unit) = afterFullAd(block)

/** The note pictures are the app's own resources, so no permission is asked. */
fun withPermission(block: () -> Unit) = block()

/** A native ad in the container when ads are shown. */
fun showBanner(activity: Activity, container: FrameLayout) {
    if (adsShown()) LuckBuilder.Builder(activity, CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_NATIVE)))
        .addContainer(container).builder().start()
}

fun Activity.loadAd(container: FrameLayout, type: Int) = showBanner(this, container)

/** A click listener that ignores a second click within half a second. */
fun View.setOnClick(block: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            block()
        }
    }
}

fun FragmentActivity.launchAction(block: () -> Unit) = afterFullAd(block)

fun FragmentActivity.showInContainer(container: FrameLayout) = showBanner(this, container)
