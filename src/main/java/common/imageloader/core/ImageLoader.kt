package common.imageloader.core

import android.app.Activity
import com.bumptech.glide.Glide

object ImageLoader {
    fun with(activity: Activity) = Glide.with(activity)
}
