package com.tj.wifi.omnipotentkey.adapter

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.main.WifiJZFragment
import com.tj.wifi.omnipotentkey.wificore.WifiInfo

/** The scanned networks: name, strength and a mark on the connected one; a tap opens the detail screen. */
class JZWifiAdapter(activity: FragmentActivity, fragment: WifiJZFragment) :
    BaseQuickAdapter<WifiInfo, BaseViewHolder>(R.layout.item_wifi_jz) {

    init {
        setOnItemClickListener { _, _, position -> fragment.openWifiDetail(data[position]) }
    }

    fun getWifiInfos(): List<WifiInfo> = data

    fun ぶまだこぶだ(list: List<WifiInfo>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: WifiInfo) {
        holder.setText(R.id.tv_item_ssid, item.ssid)
            .setText(R.id.tv_item_strength, "${item.strength}%")
            .setGone(R.id.tv_item_connected, !item.isConnected)
    }
}
