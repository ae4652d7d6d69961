/*
 * Fills each item_net_speed_history row from one NetSpeedBean, showing its creation time, down
 * speed, up speed and nds.
 */
package com.tj.wifi.omnipotentkey.ui.netspeed

import android.app.Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tj.wifi.omnipotentkey.R

import shared.lib.core.common.data.bean.NetSpeedBean

class NetSpeedHistoryAdapter(
    val activity: Activity
) : BaseQuickAdapter<NetSpeedBean, BaseViewHolder>(
    R.layout.item_net_speed_history
) {
    /**
     * BaseQuickAdapter calls this for every row it binds, so recycled holders always get all four
     * texts overwritten.
     */
    override fun convert(holder: BaseViewHolder, item: NetSpeedBean) {
        holder.setText(R.id.tv_create_time, item.createTime)
        holder.setText(R.id.tv_down_speed, item.downSpeed)
        holder.setText(R.id.tv_up_speed, item.upSpeed)
        holder.setText(R.id.tv_nds, item.nds)
    }
}
