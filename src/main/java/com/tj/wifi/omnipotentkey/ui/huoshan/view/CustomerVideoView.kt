package com.tj.wifi.omnipotentkey.ui.huoshan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/** The video view of the photo-to-video screen. */
class CustomerVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs)
