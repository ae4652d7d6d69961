/*
 * Binds each NotebookBean to an item_notebook row: its picture, or a fallback image when picture
 * is null, then its date, time, title and subtitle.
 */
package com.tj.wifi.omnipotentkey.ui.notebook

import app.core.common.common.data.notebook.NotebookBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tj.wifi.omnipotentkey.R

class NotebookAdapter : BaseQuickAdapter<NotebookBean, BaseViewHolder>(R.layout.item_notebook) {
    override fun convert(holder: BaseViewHolder, item: NotebookBean) {
        item.picture?.run {
            holder.setImageResource(R.id.notebook_picture, imageRes)
        }?:run{
            holder.setImageResource(R.id.notebook_picture,R.mipmap.temp)
        }
        // times must hold at least six entries. Entries 1 and 2 form the date, 3 picks the label,
        // and 4 and 5 form the time. For example, hour 12 shows 上午 and hour 13 shows 下午.
        holder.setText(R.id.notebook_time,"${item.times?.get(1)}/${item.times?.get(2)}")
        holder.setText(R.id.notebook_hour_minute,"${
            if (item.times?.get(3)!! < 13) "上午"
            else "下午"
        }${item.times?.get(4)}:${item.times?.get(5)}")
        holder.setText(R.id.notebook_type,item.title)
        holder.setText(R.id.notebook_temperature,item.subtitle)
    }
}
