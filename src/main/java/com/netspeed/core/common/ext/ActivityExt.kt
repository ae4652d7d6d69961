package com.netspeed.core.common.ext

import android.app.Activity
import android.view.View
import com.tj.wifi.omnipotentkey.util.LayoutHelper

fun Activity.applyTopPadding(view: View) = LayoutHelper.setupTitleBar(this, view)
