/*
 * Holds only a one-method click callback interface; no binding code lives here.
 */
package com.toolkit.base.common.click

object ClickBinder {
    interface OnClick {
        fun onClick()
    }
}
