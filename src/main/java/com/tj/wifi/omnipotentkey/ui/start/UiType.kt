package com.tj.wifi.omnipotentkey.ui.start

/** Which tab of the radio-tab page is checked when it opens. */
object UiType {
    var index = 0
}
