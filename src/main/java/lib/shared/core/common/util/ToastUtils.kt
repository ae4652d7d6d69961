/*
 * Shows a short toast with the application instance as context, so the caller needs no activity.
 */
package lib.shared.core.common.util

import android.widget.Toast
import com.tj.wifi.omnipotentkey.app.JZMyApplication

object ToastUtils {
    fun showToast(msg: String) = Toast.makeText(JZMyApplication.instance, msg, Toast.LENGTH_SHORT).show()
}
