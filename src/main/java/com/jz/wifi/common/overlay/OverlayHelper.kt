package com.jz.wifi.common.overlay

import android.app.Activity
import android.widget.FrameLayout
import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder

/** Puts the native ad into [container] when ads are on. */
object OverlayHelper {
    fun showOverlay(activity: Activity, container: FrameLayout) {
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
            LuckBuilder.Builder(activity, CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_NATIVE)))
                .addContainer(container).addPreload(true).builder().start()
        }
    }
}
