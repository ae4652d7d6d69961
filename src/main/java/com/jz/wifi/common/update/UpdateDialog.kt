/*
 * A stock alert built in init: the version in the title, the notes as the message, an update
 * button that opens the link, and a later button only when the update is not forced.
 */
package com.jz.wifi.common.update

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

/** The update dialog: a forced update can't be put off. */
class UpdateDialog(activity: Activity, versionId: String?, versionBody: String?, downloadUrl: String?, mustUpdate: Boolean?) :
    AlertDialog(activity) {
    init {
        setTitle("发现新版本 $versionId")
        setMessage(versionBody)
        // A null mustUpdate counts as not forced, so back and outside taps close the dialog.
        setCancelable(mustUpdate != true)
        // Like any AlertDialog button, it closes the dialog after opening the link, even on a
        // forced update.
        setButton(BUTTON_POSITIVE, "立即更新") { _, _ ->
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
        if (mustUpdate != true) setButton(BUTTON_NEGATIVE, "以后再说") { _, _ -> }
    }
}
