/*
 * Binds a multi-type grid of PicItem rows. Type 1 rows load the picture with Glide and show a
 * selected or unselected badge. Type 2 rows collapse to zero height, and type 4 rows get a layout
 * but no binding work here. Selection state lives in two position-keyed maps, and layoutMode picks
 * which one type 1 rows read. The setters don't notify the adapter, so callers must rebind rows
 * after changing state.
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.camera

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tj.wifi.omnipotentkey.R
import shared.app.module.core.ui.common.model.PicItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * layoutMode is a var, so changing it switches which map later bindings read, without copying
 * entries between the maps.
 */
class HmcChoosePicAdapter(context: Context,
                          list: MutableList<PicItem>,
                          var layoutMode: Int) : BaseMultiItemQuickAdapter<PicItem, BaseViewHolder>(
    list
) {
    // 单选/多选的选中状态（key=图片位置，value=是否选中）
    val selections = mutableMapOf<Int, Boolean>()
    // 单选/多选的选中状态（key=图片位置，value=是否选中）
    val selectionsMode17 = mutableMapOf<Int, Boolean>()

    /**
     * These numbers must match the item types the PicItem entries report, because convert branches
     * on the same values.
     */
    init {
        addItemType(1,R.layout.item_choose_pic)
            addItemType(2,R.layout.item_choose_pic_hide)
            addItemType(4,R.layout.item_choose_pic_camera)

        // Registering both ids makes the child-click listener fire for the picture and for the
        // camera tile, so the listener tells them apart by view id.
        addChildClickViewIds(R.id.iv_choose_pic)
        addChildClickViewIds(R.id.fl_choose_pic_camera)
    }

    fun clearSelections() {
        selections.clear()
        selectionsMode17.clear()
    }

    /**
     * A type 1 row shows selected only when its adapterPosition maps to true in the active map; a
     * false value, a missing key or an empty map all give the unselected badge. Example:
     * selections = {3: true, 5: false} with layoutMode 0 marks row 3 and leaves rows 5 and 7
     * unselected.
     */
    override fun convert(holder: BaseViewHolder, item: PicItem) {
        when (holder.itemViewType) {
            1->{
                val options = RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.glide_error_img)
                    .error(R.mipmap.glide_error_img)
                val loadImage = Glide.with(context)
                    .load(item.url()) // 要显示图片的 URL
                    .apply(options)
                loadImage.into(holder.getView<ImageView>(R.id.iv_choose_pic))
                val ivSelect = holder.getView<ImageView>(R.id.iv_choose_pic_select)

                // Only 17 switches to selectionsMode17; every other value, including 0, uses
                // selections.
                if (layoutMode != 17) {
                    // 获取当前选中状态
                    if (selections.size == 0) {
                        // 此内容没有选中，显示未选择图标
                        Glide.with(context)
                            .load(context.resources.getDrawable(R.mipmap.ic_pic_unselected))
                            .into(ivSelect)
                    } else {
                        // The badge chosen here depends only on this row's position, not on key or
                        // v.
                        for ((key, v) in selections) {
                            if (selections.containsKey(holder.adapterPosition) && selections[holder.adapterPosition] == true) {
                                // 此内容已选中，显示选中图标
                                Glide.with(context)
                                    .load(context.resources.getDrawable(R.mipmap.ic_pic_selected))
                                    .into(ivSelect)
                            } else {
                                // 此内容没有选中，显示未选择图标
                                Glide.with(context)
                                    .load(context.resources.getDrawable(R.mipmap.ic_pic_unselected))
                                    .into(ivSelect)
                            }
                        }
                    }
                } else {
                    // 获取当前选中状态
                    if (selectionsMode17.size == 0) {
                        // 此内容没有选中，显示未选择图标
                        Glide.with(context)
                            .load(context.resources.getDrawable(R.mipmap.ic_pic_unselected))
                            .into(ivSelect)
                    } else {
                        for ((key, v) in selectionsMode17) {
                            if (selectionsMode17.containsKey(holder.adapterPosition) && selectionsMode17[holder.adapterPosition] == true) {
                                // 此内容已选中，显示选中图标
                                Glide.with(context)
                                    .load(context.resources.getDrawable(R.mipmap.ic_pic_selected))
                                    .into(ivSelect)
                            } else {
                                // 此内容没有选中，显示未选择图标
                                Glide.with(context)
                                    .load(context.resources.getDrawable(R.mipmap.ic_pic_unselected))
                                    .into(ivSelect)
                            }
                        }
                    }
                }
            }
                // Keeping the item but writing back params with height 0 hides it without shifting
                // other positions.
                2->{
                    // 高度设为 0，隐藏该项
                    val frameLayout = holder.getView<FrameLayout>(R.id.fl_choose_pic_hide)
                    val layoutParams = frameLayout.layoutParams
                    layoutParams.height = 0
                    frameLayout.layoutParams = layoutParams
                }
            }
        }

    /**
     * Keys are adapter positions, so inserting or removing items makes stored entries point at
     * whatever now sits there.
     */
    fun putSelectionMode17(position: Int, selected: Boolean) {
        selectionsMode17[position] = selected
    }

    fun putSelection(position: Int, selected: Boolean) {
        selections[position] = selected
    }

}
