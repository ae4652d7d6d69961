/*
 * Shows a short toast through the application context, so a caller needs no activity.
 */
package app.base.common.core.util

import android.widget.Toast
import com.tj.wifi.omnipotentkey.app.JZMyApplication

object ToastHelper {
    fun show(msg: String) = Toast.makeText(JZMyApplication.instance, msg, Toast.LENGTH_SHORT).show()
}
