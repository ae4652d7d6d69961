/*
 * Receives a child-view click from a BaseQuickAdapter of Any items, together with the clicked view
 * and a position.
 */
package vendor.vendor.core.core.core.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int)
}
