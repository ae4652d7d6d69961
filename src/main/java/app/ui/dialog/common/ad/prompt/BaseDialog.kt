/*
 * Subclasses give the layout, a width ratio and optional animators. onCreate sizes the window from
 * the screen width, and only then lets the subclass find its views.
 */
package app.ui.dialog.common.ad.prompt

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

/** Dialog base of the prompt dialogs: the layout, its width share of the screen, the animations, then initView(). */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract val widthRatio: Float
    abstract val showAnimator: AnimatorSet?
    abstract val hideAnimator: AnimatorSet?
    abstract val layoutId: Int
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // The width is the screen's pixel width times the ratio, truncated: 1080 × 0.8 gives 864
        // px. The height wraps the content.
        window?.setLayout((getContext().resources.displayMetrics.widthPixels * widthRatio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every show, so the show animator restarts each time.
        showAnimator?.start()
    }

    override fun dismiss() {
        // The hide animator starts just before the window is removed.
        hideAnimator?.start()
        super.dismiss()
    }
}
