/*
 * Builds both buttons once in init and reports the outcome only through callback, so callback must
 * be set before a button is pressed or the outcome is lost.
 */
package shared.app.module.core.ui.common.dialog

import android.app.Activity
import android.app.AlertDialog
import com.androidx.core.CoreManager
import com.androidx.support.callback.LuckResultListener
import com.androidx.support.utils.LuckBuilder
import com.tj.wifi.omnipotentkey.util.SharedPreUtils

/**
 * The unlock dialog of a home function: watching the rewarded video (when [showRewarded]) unlocks the function
 * for the day and grants; the other button denies. [cancelable] says whether Back closes it.
 */
class PicturePreviewRequest(private val activity: Activity, private val funcId: Int, cancelable: Boolean, showRewarded: Boolean) :
    AlertDialog(activity) {

    /**
     * Belongs to this dialog and is separate from the notebook package's NotebookCallback, which
     * has a different method.
     */
    interface NotebookCallback {
        fun onGranted()
        fun onDenied()
    }

    var callback: NotebookCallback? = null

    init {
        setCancelable(cancelable)
        setTitle("解锁功能")
        setMessage(if (showRewarded) "观看一段视频即可解锁，今天内可随意使用" else "本次可直接体验该功能")
        if (showRewarded) setButton(BUTTON_POSITIVE, "看视频解锁") { _, _ -> watchVideo() }
        // When showRewarded is false this is the only button; both of its labels lead to onDenied.
        setButton(BUTTON_NEGATIVE, if (showRewarded) "取消" else "直接体验") { _, _ -> callback?.onDenied() }
    }

    private fun watchVideo() = LuckBuilder.Builder(activity, CoreManager.findCoreEntryByPositionId(CoreManager.LUCK_FULLVIDEO))
        .addLuckResultListener(object : LuckResultListener {
            override fun onSuccess() {}

            override fun onFinish() {
                // The key is per function: funcId 3 writes "home_func_unlock_3" with the current
                // millis. onSuccess above records nothing; only onFinish grants.
                SharedPreUtils.put("home_func_unlock_$funcId", System.currentTimeMillis())
                callback?.onGranted()
            }
        }).builder().start()
}
