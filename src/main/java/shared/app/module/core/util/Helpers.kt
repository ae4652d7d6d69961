/*
 * Small helpers: a settings alias, a click binder, a today check and a drifting cloud for a top
 * bar. For the cloud, attach must run before start.
 */
package shared.app.module.core.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.onSingleClick
import java.lang.ref.WeakReference
import java.util.Date

typealias PrefsHelper = com.tj.wifi.omnipotentkey.util.SharedPreUtils

object ClickHelper {
    interface ClickListener {
        fun onClick()
    }

    /**
     * Goes through the app's onSingleClick extension rather than a plain setOnClickListener.
     */
    fun bind(view: View, listener: ClickListener) = view.onSingleClick(listener::onClick)
}

object DateHelper {
    /**
     * Compares the date's millis with the current day in the device's time zone.
     */
    fun isToday(date: Date) = DateUtils.isToday(date.time)
}

/** The drifting cloud of the effects home's top bar. */
object CloudTopHelper {
    /**
     * A weak reference, because this object lives as long as the process and a strong one would
     * keep the view, and through it the activity, reachable.
     */
    private var cloudRef = WeakReference<View>(null)

    fun attach(activity: Activity, container: RelativeLayout) {
        container.removeAllViews()
        val cloud = ImageView(activity).apply { setImageResource(R.drawable.ic_cloud_top) }
        container.addView(cloud)
        cloudRef = WeakReference(cloud)
    }

    fun start(activity: Activity) {
        // Returns at once if attach never ran or the view has already been collected.
        val cloud = cloudRef.get() ?: return
        // Moves 60 px to the right over 4 s and back over the next 4 s, repeating until the detach
        // listener below cancels it.
        val drift = ObjectAnimator.ofFloat(cloud, View.TRANSLATION_X, 0f, 60f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        cloud.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) = drift.cancel()
        })
        drift.start()
    }
}
