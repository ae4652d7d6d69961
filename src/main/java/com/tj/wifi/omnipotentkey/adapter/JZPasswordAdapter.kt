package com.tj.wifi.omnipotentkey.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.bean.PasswordInfo
import com.tj.wifi.omnipotentkey.ui.main.WifiPasswordJZActivity

/** The saved passwords; each row's edit / copy / more / share / QR views are child clicks. */
class JZPasswordAdapter(activity: WifiPasswordJZActivity) :
    BaseQuickAdapter<PasswordInfo, BaseViewHolder>(R.layout.item_password_jz) {

    init {
        addChildClickViewIds(R.id.iv_password_edit, R.id.iv_password_copy, R.id.iv_password_more,
            R.id.share_tv, R.id.call_phone_tv, R.id.qrcode_tv, R.id.copy_tv)
    }

    override fun convert(holder: BaseViewHolder, item: PasswordInfo) {
        holder.setText(R.id.tv_password_name, item.name).setText(R.id.tv_password_value, item.password)
    }
}
