package com.tj.wifi.omnipotentkey.adapter

import android.app.Activity
import android.widget.FrameLayout
import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.bean.FinishBean

/** The list of a result screen: each entry shows the ad of its position, with a close button. */
class JZFinishAdapter(data: MutableList<FinishBean>) : BaseQuickAdapter<FinishBean, BaseViewHolder>(R.layout.item_finish_ad, data) {
    init {
        addChildClickViewIds(R.id.iv_com_cancel)
    }

    override fun convert(holder: BaseViewHolder, item: FinishBean) {
        LuckBuilder.Builder(context as Activity, CoreManager.findCoreEntryByPositionId(CoreManager.decode(item.getPos() ?: "")))
            .addContainer(holder.getView<FrameLayout>(R.id.fl_finish_ad)).addPreload(true).builder().start()
    }

    fun まだだここだだぶだぶ(list: List<FinishBean>) = setList(list)
}
