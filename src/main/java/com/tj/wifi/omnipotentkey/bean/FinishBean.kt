package com.tj.wifi.omnipotentkey.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** An entry of a result screen's list; type 1 is the ad at position [getPos]. */
class FinishBean(override val itemType: Int) : MultiItemEntity {
    private var pos: String? = null

    fun setPos(pos: String?) {
        this.pos = pos
    }

    fun getPos(): String? = pos

    fun getItemId(): Int = itemType
}
