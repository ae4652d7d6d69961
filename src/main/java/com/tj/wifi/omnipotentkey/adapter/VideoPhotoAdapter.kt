package com.tj.wifi.omnipotentkey.adapter

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.fileutils.VideoPhoto

/** The grid of media thumbnails, each showing whether it is selected. */
class VideoPhotoAdapter(private val activity: Activity) : BaseQuickAdapter<VideoPhoto, BaseViewHolder>(R.layout.item_video_photo) {
    override fun convert(holder: BaseViewHolder, item: VideoPhoto) {
        Glide.with(activity).load(item.uri).into(holder.getView<ImageView>(R.id.iv_pic))
        holder.setVisible(R.id.iv_check, item.isChecked)
    }
}
