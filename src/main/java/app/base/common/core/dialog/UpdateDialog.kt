/*
 * Fills the update layout with the version and notes and wires two buttons. The mustUpdate flag
 * decides whether the dialog can be put away at all.
 */
package app.base.common.core.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.dialog.JZCommonDialog

/** A newer version: its notes, then download (opens [downloadUrl]) or later; a must-update has no later. */
class UpdateDialog(
    private val activity: Activity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : JZCommonDialog(activity) {

    override val contentViewId: Int
        get() = R.layout.jz_dialog_update

    override fun init() {
        // A forced update ignores back and outside taps, so only the download button reacts.
        setCancelable(!mustUpdate)
        // For versionId "2.1" the heading reads 发现新版本 V2.1.
        findViewById<TextView>(R.id.tv_version).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_content).text = versionBody
        findViewById<TextView>(R.id.tv_download).setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            // On a forced update the dialog stays open, so it is still showing when the user comes
            // back from the download page.
            if (!mustUpdate) dismiss()
        }
        val later = findViewById<TextView>(R.id.tv_later)
        later.visibility = if (mustUpdate) View.GONE else View.VISIBLE
        later.setOnClickListener { dismiss() }
    }

    /**
     * Neither animation hook supplies an animator, so the base class gets null for both enter and
     * exit.
     */
    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale() = 0.8f
}
