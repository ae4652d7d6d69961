/*
 * Downloads the image named by the intent's imageUri, sends the downloaded file's encoded path
 * with the intent's type to EffectRequest, and plays the returned result in a looping video view
 * in place of the preview image. A loading dialog covers both the download and the request, and
 * either failure dismisses it and shows a FailDialog. imageFile is set only after the effect
 * succeeds, and both saving and the replay in onRestart depend on it. The downloader is kept in a
 * field so that onDestroy can cancel it.
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.ui.huoshan.view.CustomerVideoView

import java.io.File

import downloader.core.task.Downloader

import fetcher.core.listener.DownloadCallback

import common.app.base.module.media.tools.ImageStore

import common.app.base.module.media.tools.PathCodec

import common.app.base.module.media.tools.EffectRequest

import common.app.base.module.media.tools.EffectCallback

import common.app.base.module.media.tools.dialog.LoadingDialog

import common.app.base.module.media.tools.dialog.FailDialog

import common.app.base.module.ui.ClickBinder

import common.app.base.module.ui.ToastUtils

import common.app.base.module.ui.LayoutHelper

import com.bumptech.glide.Glide

class GGTpldActivity : BaseJZActivity() {
    /**
     * Comes from the intent and stays null if the extra is missing; both the download and the
     * Glide preview read it.
     */
    private var imageUri: String? = null
    /**
     * Effect type passed to EffectRequest; it is 1 when the intent has no such extra.
     */
    private var type: Int = 1
    private var loadingDialog: LoadingDialog? = null
    /**
     * Local file of the effect result; it stays null until showVideo runs, so saving before then
     * only shows an error toast.
     */
    private var imageFile: File? = null
    /**
     * Kept only so that onDestroy can cancel a download that is still running.
     */
    private var downloader: Downloader? = null
    override fun initView(savedInstanceState: Bundle?) {
    }

    // layout resource id of this screen
    override fun getLayoutId(): Int {
        return R.layout.activity_ggt_tpld
    }

    override fun onPause() {
        super.onPause()
        findViewById<CustomerVideoView>(R.id.sv_picture_hzp_video).pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        downloader?.cancel()
    }

    /**
     * Replays the result when the screen comes back to the front; before any result exists,
     * nothing is played.
     */
    override fun onRestart() {
        super.onRestart()
        if (imageFile!=null) {

            findViewById<CustomerVideoView>(R.id.sv_picture_hzp_video).setVideoPath(imageFile?.absolutePath)
            findViewById<CustomerVideoView>(R.id.sv_picture_hzp_video).start()
            findViewById<CustomerVideoView>(R.id.sv_picture_hzp_video).setOnCompletionListener(VideoLoopListener)
        }
    }

    override fun initData() {
        LayoutHelper.attach(this, findViewById(R.id.rl_picture_hzp_all))
        intent?.let {
            type = it.getIntExtra("type", 1)
            imageUri = it.getStringExtra("imageUri")
        }
        // Must run after the intent is read, because the download request is built from imageUri.
        downloadVideo()
        Glide.with(this).load(imageUri).into(findViewById<ImageView>(R.id.iv_picture_hzp_picture)
        )
        val tvSave = findViewById<TextView>(R.id.tv_picture_hzp_save)
        ClickBinder.bind(tvSave, object : ClickBinder.ClickListener {
            override fun onClick() {
                saveImage()
            }
        })
        findViewById<ImageView>(R.id.iv_picture_hzp_close).setOnClickListener {
            finish()
        }
    }

    private fun downloadVideo() {
        showLoading()
        val downloader = Downloader.create(this, ImageStore.createRequest(imageUri))
        this.downloader = downloader
        // Four threads are set before execute, so they apply to this download.
        downloader.setThreadCount(4)
        downloader.execute(object : DownloadCallback() {
            // UI work from these callbacks goes through runOnUiThread; the file's path is turned
            // into a URI and then encoded before the effect request.
            override fun onSuccess(file: File?) {
                val path = PathCodec.encodePath(ImageStore.toUri(file?.absolutePath))
                EffectRequest().request(type, path,
                    "", "", -1, "",
                    object : EffectCallback() {
                        override fun onSuccess(image: String?) {
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    // Passing true dismisses the loading dialog without a
                                    // FailDialog before the view switches to the video.
                                    hideLoading(true)
                                    showVideo(image)
                                }
                            })
                        }

                        override fun error() {
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    hideLoading(false)
                                }
                            })
                        }
                    })
            }

            override fun onStart() {

            }

            override fun onError(error: Throwable?) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        hideLoading(false)
                    }
                })
            }
        })
    }

    private fun showVideo(path: String?) {
        // Turns the returned path string back into a file, hides the preview image and shows the
        // video view in its place.
        imageFile = ImageStore.toFile(PathCodec.toPath(path))
        findViewById<ImageView>(R.id.iv_picture_hzp_picture).visibility = View.GONE
        findViewById<CustomerVideoView>(R.id.sv_picture_hzp_video).visibility = View.VISIBLE
        findViewById<CustomerVideoView>(R.id.sv_picture_hzp_video).setVideoPath(imageFile?.absolutePath)
        findViewById<CustomerVideoView>(R.id.sv_picture_hzp_video).start()
        // VideoLoopListener turns on looping after the first playback completes.
        findViewById<CustomerVideoView>(R.id.sv_picture_hzp_video).setOnCompletionListener(VideoLoopListener)
    }


    private fun showLoading() {
        // The dialog is created once and then reused; later calls only show it again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.show()
        } else {
            loadingDialog?.show()
        }
    }

    private fun hideLoading(isSuccess: Boolean) {
        // A failure shows its own dialog, unless the screen is closing, and still dismisses the
        // loading one.
        if (!isSuccess && !isFinishing) {
            FailDialog(this).show()
        }
        // The dialog is dismissed only if it exists and is showing.
        if (loadingDialog != null) {
            if (loadingDialog?.isShowing!!) {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * On a successful save the screen shows a toast and closes; a failed save shows another toast
     * and stays open; with no result yet, a third toast is shown.
     */
    private fun saveImage() {
        if (imageFile != null) {
            if (ImageStore.saveImage(this@GGTpldActivity, (imageFile!!.absolutePath))
            ) {
                ToastUtils.show("保存完成")
                finish()
            } else {
                ToastUtils.show("保存失败")
            }
        } else {
            ToastUtils.show("图像合成失败，请重新合成")
        }
    }
}
