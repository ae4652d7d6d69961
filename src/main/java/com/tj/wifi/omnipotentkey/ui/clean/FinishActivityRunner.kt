/*
 * Implements ClickBinder.ActivityRouter for one FinishActivity, whose run() passes that activity
 * to onEmptyHook and runWithCallback.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import lib.core.common.ui.click.ClickBinder
import lib.core.common.ui.helper.getLayoutId
import lib.core.common.ui.helper.onEmptyHook
import lib.core.common.ui.helper.runWithCallback

class FinishActivityRunner(private val activity: FinishActivity) :
    ClickBinder.ActivityRouter {
    override fun run() {
        activity.onEmptyHook(getLayoutId()) {
            // The trailing lambda is empty, so the callback adds no work of its own.
            runWithCallback(activity) { }
        }
    }
}
