/*
 * Handles child-view clicks in the finish list. It casts the tapped row's data to FinishBean and
 * checks whether the tapped view is iv_com_cancel.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.bean.FinishBean

object FinishJZActivityItemClickListener : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast throws if the adapter's data holds anything other than FinishBean.
        val finishBean = adapter.data.get(position) as FinishBean
        val id = view.getId()
        if (id == R.id.iv_com_cancel) {
            finishBean.getItemId()
        }
    }
}
