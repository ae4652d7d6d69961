/*
 * Routes taps on child views of a password list row to share, QR code or copy actions, reading the
 * row's PasswordInfo from the adapter at the tapped position; each action runs inside
 * ActivityRouter.runWithActivity with the hosting activity.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.bean.PasswordInfo
import vendor.util.core.core.navigation.ActivityRouter
import vendor.vendor.core.core.core.listener.OnItemChildClickListener

class PasswordItemChildClickListener(private val activity: WifiPasswordJZActivity) :
    OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Position must index adapter.data, and the item must be a PasswordInfo, or the cast
        // throws.
        val data = adapter.data[position] as PasswordInfo
        // Views with any other id are ignored.
        when (view.id) {
            R.id.share_tv -> ActivityRouter.runWithActivity(activity) {
                shareQQ(
                    activity,
                    data
                )
            }
            // The call_phone_tv view triggers shareWeChat, not a phone call.
            R.id.call_phone_tv -> ActivityRouter.runWithActivity(activity) {
                shareWeChat(
                    activity,
                    data
                )
            }
            R.id.qrcode_tv -> ActivityRouter.runWithActivity(activity) {
                showQrCode(
                    activity,
                    data
                )
            }
            R.id.copy_tv -> ActivityRouter.runWithActivity(activity) {
                val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the password is copied, not the network name.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", data.password))
                Toast.makeText(activity.application, "复制成功", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
