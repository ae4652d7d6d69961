/*
 * An empty binder with a Callback interface, plus ToastUtil as a local name for the toast helper.
 */
package base.lib.common.core.ui

object ClickBinder {
    interface Callback {
        fun onClick()
    }
}

typealias ToastUtil = com.tj.wifi.omnipotentkey.utils.ToastUtil
