/*
 * Drives the stop button on the rubbish-cleaning screen by branching on its current label text.
 * "停止" leaves the screen; "放心清理" relabels three views to "清理中" and starts the slide animations,
 * either at once or, when both CoreManager checks pass, inside AdShowHelper's callback while the
 * activity is paused.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.widget.TextView
import com.androidx.core.CoreManager
import com.tj.wifi.omnipotentkey.R
import app.lib.common.common.binder.ClickBinder
import app.lib.common.common.router.AdShowHelper

/**
 * 停止点击监听器
 */

class StopClickListener(
    private val activity: ClearRubbishActivity
) : ClickBinder.OnStopClickListener {

    /**
     * 停止按钮点击事件
     */
    override fun onStopClick() {
        // Any other label, including the "清理中" set below, matches neither branch, so further
        // clicks during cleaning do nothing.
        when {
            activity.findViewById<TextView>(R.id.tv_stop).text.toString() == "停止" -> {
                // 点击停止按钮，返回上一页
                activity.onBackPressed()
            }
            activity.findViewById<TextView>(R.id.tv_stop).text.toString() == "放心清理" -> {
                // 点击放心清理按钮，开始清理
                activity.findViewById<TextView>(R.id.tv_stop).text = "清理中"
                activity.findViewById<TextView>(R.id.tv_scan_finish1).text = "清理中"
                activity.findViewById<TextView>(R.id.tv_scan_finish2).text = "清理中"
                
                // 开关条件满足时先暂停，交由 AdShowHelper 处理，回调中恢复并开始动画
                if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
                    ClearRubbishActivity.setPaused(activity, true)
                    // The activity stays paused until this callback runs, and only then do the
                    // animations start.
                    AdShowHelper.showAdThen(activity) {
                        ClearRubbishActivity.setPaused(activity, false)
                        ClearRubbishActivity.callStartSlideAnimations(activity)
                    }
                } else {
                    // 否则直接开始动画
                    ClearRubbishActivity.callStartSlideAnimations(activity)
                }
            }
        }
    }
}
