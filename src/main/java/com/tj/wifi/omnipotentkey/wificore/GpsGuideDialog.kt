/*
 * A title-less dialog, sized to its content, that asks the user to turn on location; tapping its
 * open button launches the system location settings screen and then closes the dialog. The
 * companion show builds and displays an instance in one call.
 */
package com.tj.wifi.omnipotentkey.wificore

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.tj.wifi.omnipotentkey.R

class GpsGuideDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    Dialog(context, themeResId) {
    companion object {
        fun show(context: Context) {
            GpsGuideDialog(context).show()
        }
    }

    init {
        // The window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(context, R.layout.jz_app_wifi_gps_guide_dialog, null)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = window
        window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background keeps only the layout's own drawing visible, with no
        // default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvOpenGps = findViewById<TextView>(R.id.tv_open_gps)
        tvOpenGps.setOnClickListener {
            openGps()
            dismiss()
        }
    }

    private fun openGps() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }
}
