/*
 * initData reads the "type" extra and asks MediaStore for the ids of all external images, newest
 * first. It shows them as content URIs in a three-column grid through HmcChoosePicAdapter. A child
 * click passes that position's PicItem to open, which picks the target screen from type and
 * forwards both the type and the picture's url().
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.camera

import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.page.GGTpldActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.page.RxtxActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.page.SYHSRxmhPictureHcActivity
import shared.app.module.core.ui.common.model.PicItem

/**
 * The picture selector: lists the device's pictures and opens the effect screen of the "type" extra
 * (13 portrait effects, 1 cartoon, 4 photo to video) with the chosen picture as "imageUri".
 */
class HmcSelectPictureBaseVMActivity : BaseJZActivity() {
    /**
     * Stays 13 when the extra is absent. open reads this field, so initData must set it before any
     * click can arrive.
     */
    private var type = 13

    override fun getLayoutId() = R.layout.activity_select_picture

    override fun initData() {
        type = intent.getIntExtra("type", 13)
        val pictures = queryPictures()
        val adapter = HmcChoosePicAdapter(this, pictures, type)
        // The position indexes the same pictures list the adapter was given, so that list must not
        // change afterwards.
        adapter.setOnItemChildClickListener { _, _, position -> open(pictures[position]) }
        findViewById<RecyclerView>(R.id.rv_select_picture).apply {
            layoutManager = GridLayoutManager(this@HmcSelectPictureBaseVMActivity, 3)
            this.adapter = adapter
        }
        findViewById<android.view.View>(R.id.iv_select_back).setOnClickListener { finish() }
    }

    private fun queryPictures(): MutableList<PicItem> {
        val pictures = ArrayList<PicItem>()
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Only _ID is projected. A null cursor leaves the list empty, and use closes the cursor.
        contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC")?.use {
            // Column 0 is _ID, so for id 42 the stored URL is the images content URI with "/42"
            // appended.
            while (it.moveToNext()) pictures.add(PicItem(ContentUris.withAppendedId(images, it.getLong(0)).toString()))
        }
        return pictures
    }

    private fun open(item: PicItem) {
        // Types 1 and 4 have their own screens; every other value, including the default 13, opens
        // RxtxActivity.
        val screen = when (type) {
            1 -> SYHSRxmhPictureHcActivity::class.java
            4 -> GGTpldActivity::class.java
            else -> RxtxActivity::class.java
        }
        startActivity(Intent(this, screen).putExtra("type", type).putExtra("imageUri", item.url()))
    }
}
