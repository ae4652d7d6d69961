/*
 * Registers a receiver for the battery broadcast as soon as the view model is built and turns each
 * broadcast into a percent on batteryChanges; the receiver stays registered on the application
 * until onCleared.
 */
package com.tj.wifi.omnipotentkey.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** The battery level in percent, from the system's battery broadcasts. */
class BatteryViewModel(app: Application) : AndroidViewModel(app) {

    class Battery(val percent: Int)

    val batteryChanges = MutableLiveData<Battery>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // The level is scaled to 0–100 with integer division: level 37 of scale 50 gives 74,
            // and a missing level reads as 0.
            batteryChanges.value = Battery(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale)
        }
    }

    init {
        app.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onCleared() = getApplication<Application>().unregisterReceiver(receiver)
}
