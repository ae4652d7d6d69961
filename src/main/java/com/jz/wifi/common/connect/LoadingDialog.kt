/*
 * A bare progress spinner in a themed dialog; each show schedules a dismiss two seconds later.
 */
package com.jz.wifi.common.connect

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** The loading dialog shown while Wi-Fi switches on; it closes itself after two seconds. */
class LoadingDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {
    init {
        setContentView(ProgressBar(activity))
    }

    override fun onStart() {
        super.onStart()
        // The isShowing check skips the dismiss when the dialog is already closed by then.
        window?.decorView?.postDelayed({ if (isShowing) dismiss() }, 2000)
    }
}
