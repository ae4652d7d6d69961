/*
 * Subclasses supply the layout, dim level, animators and view setup. onCreate applies them in a
 * fixed order, and the animators run on each show and each dismiss.
 */
package app.core.common.common.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle

/** Dialog base: the layout, the dim behind it, the enter / exit animations, then initViews(). */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun getDimAmount(): Float
    abstract fun getEnterAnimator(): AnimatorSet?
    abstract fun getExitAnimator(): AnimatorSet?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, which looks up views inside it.
        setContentView(getLayoutId())
        // A dim amount of 0 leaves the background undimmed and 1 makes it fully dark.
        window?.setDimAmount(getDimAmount())
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every show, so the enter animator starts again each time the dialog
        // appears.
        getEnterAnimator()?.start()
    }

    override fun dismiss() {
        // The exit animator is only started here; super.dismiss() follows at once.
        getExitAnimator()?.start()
        super.dismiss()
    }
}
