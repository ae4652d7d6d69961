/*
 * Lists the device's videos, photos or both in a four-column grid, lets the user tick up to 10 of
 * them, and deletes the ticked ones after an ad confirmation and a delete dialog. initView reads
 * the "file_type" extra, wires the back and clear buttons, and starts loadFiles. loadFiles fills
 * fileList on an io thread, then hides the scanning view and builds the RecyclerView on the main
 * thread. The adapter's data is the shared state: item clicks, the clear button and deleteFiles
 * read or change it, and updateSelectCount runs after each change to keep the counter and the
 * clear button in step.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ad.AdHelper
import com.tj.wifi.omnipotentkey.adapter.VideoPhotoAdapter
import com.tj.wifi.omnipotentkey.dialog.ResultDialog
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.fileutils.FileManager
import com.tj.wifi.omnipotentkey.fileutils.VideoPhoto
import com.tj.wifi.omnipotentkey.utils.ClickUtils
import com.tj.wifi.omnipotentkey.utils.LayoutHelper
import com.tj.wifi.omnipotentkey.utils.SharedPrefs
import com.tj.wifi.omnipotentkey.utils.ToastUtil

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoPhotoActivity : BaseJZActivity() {

    /**
     * Taken from the "file_type" extra, defaulting to 1. A value of 1 loads videos and photos, 2
     * loads photos and 3 loads videos. Any other value loads nothing and leaves the title
     * unchanged.
     */
    private var fileType: Int? = null
    private var adapter: VideoPhotoAdapter? = null
    /**
     * Filled on the io thread and handed to the adapter only in doOnComplete, so the grid is built
     * once, after the whole list has been gathered.
     */
    private val fileList = mutableListOf<VideoPhoto>()

    /**
     * Holds the load subscription. It is disposed on back and on destroy so the completion
     * callback does not touch views after the user leaves.
     */
    private var disposable: Disposable? = null

    override fun onBackPressed() {
        // 取消异步任务
        disposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun getLayoutId() = R.layout.activity_video

    override fun initData() {}

    /**
     * A null or empty list does nothing and shows no dialog. A file leaves the adapter only when
     * FileManager reports it deleted, so failed files stay listed and checked. The result dialog
     * still shows after any attempt.
     */
    private fun deleteFiles(list: List<VideoPhoto>?) {
        list?.takeIf { it.isNotEmpty() }?.let {
            it.forEach { f ->
                if (FileManager.getInstance(this).deleteFile(f))
                    // filter produced a separate list, so removing from the adapter's data does
                    // not disturb this loop.
                    adapter?.data?.remove(f)
            }
            adapter?.notifyDataSetChanged()
            updateSelectCount()
            ResultDialog(this).show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        SharedPrefs.put("isFirst", true)
        SharedPrefs.put("isFirst2", true)
        val iv_return = findViewById<RelativeLayout>(R.id.rl_waste)
        LayoutHelper.bind(this,iv_return)
        LayoutHelper.enable(this,true)


        fileType = intent?.getIntExtra("file_type", 1)
        when (fileType) {
            1 -> findViewById<TextView>(R.id.tv_title).text = "视频、图片专清"
            2 -> findViewById<TextView>(R.id.tv_title).text = "图片专清"
            3 -> findViewById<TextView>(R.id.tv_title).text = "短视频专清"
        }

        ClickUtils.bindClick(iv_return, object : ClickUtils.OnClickCallback {
            override fun onClick() {
                this@VideoPhotoActivity.onBackPressed()
            }
        })
        ClickUtils.bindClick(findViewById<TextView>(R.id.tv_clear), object : ClickUtils.OnClickCallback {
            override fun onClick() {
                AdHelper.confirm(this@VideoPhotoActivity) {
                    // Evaluates to null while the adapter is not built; the delete dialog then
                    // gets 0 as the count.
                    val selectList = adapter?.data?.filter {
                        it.isChecked
                    }
                    AdHelper.showDeleteDialog(this@VideoPhotoActivity, selectList?.size?:0) {
                        deleteFiles(selectList)
                    }
                }
            }
        })
        loadFiles()
        
        val flGa = findViewById<FrameLayout>(R.id.fl_g_a)
        AdHelper.showAd(this, flGa)
    }

    private fun initRecyclerView() {
        adapter = VideoPhotoAdapter(this)
        val manager = GridLayoutManager(this, 4)
        manager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter!!.setEmptyView(R.layout.empty_view)
        adapter!!.setNewData(fileList)
        // Caps the selection at 10. With 10 already checked, tapping an unchecked item only shows
        // the toast, while tapping a checked one still unchecks it.
        adapter!!.setOnItemClickListener { a, _, p ->
            val item = a.data[p] as VideoPhoto
            val selectPhotos = adapter?.data?.count {
                it.isChecked
            }
            if (selectPhotos != null && selectPhotos >= 10 && !item.isChecked) ToastUtil.show("一次最多删除10个文件")
            else {
                item.isChecked = !item.isChecked
                a.notifyItemChanged(p)
                updateSelectCount()
            }
        }
        // Sets the label to zero and disables the clear button before any tap.
        updateSelectCount()
    }

    private fun loadFiles() {
        // Emits no items, only completion, so the ERROR backpressure strategy never applies.
        disposable = Flowable.create<Int>({ emitter ->
            when (fileType) {
                1 -> {
                    val videos = FileManager.getInstance(this).videos
                    val photos = FileManager.getInstance(this).photos
                    fileList.addAll(videos)
                    fileList.addAll(photos)
                }
                2 -> {
                    val photos = FileManager.getInstance(this).photos
                    fileList.addAll(photos)
                }
                3 -> {
                    val videos = FileManager.getInstance(this).videos
                    fileList.addAll(videos)
                }
            }
            emitter.onComplete()
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                findViewById<RelativeLayout>(R.id.rl_scaning).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                initRecyclerView()
            }
            .subscribe()
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectCount() {
        // A null adapter, as before loading finishes, is handled like zero selected.
        val selectPhotos = adapter?.data?.count { it.isChecked }
        if (selectPhotos != null && selectPhotos > 0) {
            findViewById<TextView>(R.id.tv_select_count).text = "已选择${selectPhotos}张"
            findViewById<TextView>(R.id.tv_clear).isEnabled = true
            findViewById<TextView>(R.id.tv_clear).setTextColor(resources.getColor(R.color.colorAccent))
        } else {
            findViewById<TextView>(R.id.tv_select_count).text = "已选择0张"
            findViewById<TextView>(R.id.tv_clear).isEnabled = false
            findViewById<TextView>(R.id.tv_clear).setTextColor(resources.getColor(R.color.clean_gray))
        }
    }
}
