/*
 * Builds the row of pictures once in init; each tap wraps that image's resource id in a new
 * PictureBean and passes it to the listener set through setCallback.
 */
package lib.shared.core.common.feature.notebook

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import com.tj.wifi.omnipotentkey.R

/** The picture picker: a row of the app's note pictures; tapping one hands it to the callback. */
class PicturePickerDialog(activity: Activity) : Dialog(activity) {
    private var listener: CheckImageListener? = null

    init {
        setContentView(LinearLayout(activity).apply {
            // Width 0 with weight 1 gives each of the three images an equal third of the row, 240
            // px tall.
            for (res in intArrayOf(R.mipmap.temp, R.mipmap.notebook_picture_1, R.mipmap.notebook_picture_2)) {
                addView(ImageView(activity).apply {
                    setImageResource(res)
                    // Until setCallback is called, taps do nothing; this handler does not dismiss
                    // the dialog.
                    setOnClickListener { listener?.checkImage(PictureBean(res)) }
                }, LinearLayout.LayoutParams(0, 240, 1f))
            }
        })
    }

    fun setCallback(listener: CheckImageListener) {
        this.listener = listener
    }

    interface CheckImageListener {
        fun checkImage(picture: PictureBean)
    }
}
