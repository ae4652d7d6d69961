// Stand-in for the ad SDK's activity tracker: it really keeps the open activities (the application registers it).
package com.androidx.utilcode

import android.app.Activity
import android.app.Application
import android.os.Bundle

class CoreAppActivityUtil private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    fun <T : Activity> getActivity(clazz: Class<T>): T? = activities.lastOrNull { clazz.isInstance(it) }?.let(clazz::cast)

    fun popAllActivity() {
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(activity) }
    override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = CoreAppActivityUtil()
        @JvmStatic fun getInstance() = instance
    }
}
