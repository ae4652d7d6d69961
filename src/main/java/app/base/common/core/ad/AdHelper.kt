package app.base.common.core.ad

import android.app.Activity
import android.widget.FrameLayout
import com.androidx.core.CoreManager
import com.androidx.support.callback.LuckResultListener
import com.androidx.support.utils.LuckBuilder

/** The settings screen's ads, through the ad SDK. */
object AdHelper {

    fun loadBanner(activity: Activity, container: FrameLayout) =
        LuckBuilder.Builder(activity, CoreManager.findCoreEntryByPositionId(CoreManager.LUCK_NATIVE))
            .addContainer(container).builder().start()

    /** Shows a full-screen ad, then runs [block] once it is closed (at once when there is no ad). */
    fun showAdThen(activity: Activity, block: () -> Unit) =
        LuckBuilder.Builder(activity, CoreManager.findCoreEntryByPositionId(CoreManager.LUCK_FULLVIDEO))
            .addLuckResultListener(object : LuckResultListener {
                override fun onSuccess() {}
                override fun onFinish() = block()
            }).builder().start()
}
