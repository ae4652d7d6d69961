/*
 * Lets the user preview a picture passed in through the launching Intent in one of five cartoon
 * styles made by a remote effect request, and save the chosen version to the gallery. selectIndex
 * ties the parts together: 0 is the source picture, and 1 to 5 each map to one style name and one
 * cached bitmap field. A tap on a picture row sets the index and calls showPicture. That call
 * refreshes the highlights and either shows the cached bitmap or starts uploadImage, whose result
 * returns through loadPicture on the UI thread and fills the cache slot. The save button writes
 * whichever picture is selected and closes the screen on success.
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.page

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.runIfLogin
import com.tj.wifi.omnipotentkey.ext.runIfVip
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import java.io.File
import com.vendor.common.lib.cartoon.api.ImageConverter
import com.vendor.common.lib.cartoon.api.ImageStore
import com.vendor.common.lib.cartoon.api.EffectCallback
import com.vendor.common.lib.cartoon.api.EffectRequest
import com.vendor.common.lib.cartoon.api.dialog.GenerateFailDialog
import com.vendor.common.lib.cartoon.api.dialog.LoadingDialog
import com.vendor.common.lib.util.ClickBinder
import com.vendor.common.lib.util.ClickBinder.ClickListener
import com.vendor.common.lib.util.LayoutHelper
import com.vendor.common.lib.util.ToastUtils
import u307eu3053u3076u3076u3076u3053u307eu3060u307e.u3053u3053u307eu307eu3076u307eu3060.u3053u3053u307eu307eu3076u307eu3060.u3053u3053u307eu307eu3076u307eu3060
import u307eu3053u3076u3076u3076u3053u307eu3060u307e.u3053u3053u307eu307eu3076u307eu3060.u3053u3053u307eu307eu3076u307eu3060.u307eu3060u3060u3053u3053u3060u3060u3076u3060u3076_2

/**
 * The base class supplies the lifecycle: getLayoutId names the layout and initView does all the
 * wiring, while initData is left empty.
 */
class SYHSRxmhPictureHcActivity : BaseJZActivity() {
    override fun getLayoutId(): Int = R.layout.activity_syhs_rxmh
    override fun initData() {

    }

    // 0 is the original picture, 1-5 are the generated cartoon styles
    private var selectIndex: Int = 0
    /**
     * These five fields are the cache slots for styles 1 to 5, with bitmap1 for index 1 and so on.
     * Null means that style has not come back yet, so showPicture uploads again and saving shows a
     * failure toast.
     */
    var bitmap5: Bitmap? = null
    var bitmap2: Bitmap? = null
    var bitmap4: Bitmap? = null
    var bitmap3: Bitmap? = null
    var bitmap1: Bitmap? = null
    /**
     * Created on first use by showLoadingDialog and reused afterwards; hideLoading only dismisses
     * it.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Source picture as a URI string from the "imageUri" extra. It is shown at index 0, uploaded
     * for every style, and decoded when index 0 is saved.
     */
    var imageUri: String? = null
    /**
     * Read from the "type" extra, with 1 as the default.
     */
    var type = 1
    /**
     * Decodes the returned picture into the cache slot of the index the upload was started for,
     * and shows it while that index is still selected. Index 0 has no slot, so nothing happens
     * for it.
     */
    fun loadPicture(imageUri: String?, index: Int) {
        // Example: an upload started with index 2 finishes after the user has moved to index 3.
        // bitmap2 is filled but not displayed, and tapping style 2 later shows it without another
        // upload.
        when (index) {
            0 -> {
            }
            1 -> {
                bitmap1 = ImageStore.decode(ImageConverter.parseUri(imageUri))
                if (index == selectIndex) Glide.with(this)
                    .load(bitmap1).into(findViewById<ImageView>(R.id.iv_picture))
            }
            2 -> {
                bitmap2 = ImageStore.decode(ImageConverter.parseUri(imageUri))

                if (index == selectIndex) Glide.with(this)
                    .load(bitmap2).into(findViewById<ImageView>(R.id.iv_picture))
            }
            3 -> {
                bitmap3 = ImageStore.decode(ImageConverter.parseUri(imageUri))

                if (index == selectIndex) Glide.with(this)
                    .load(bitmap3)
                    .into(findViewById<ImageView>(R.id.iv_picture))
            }
            4 -> {
                bitmap4 = ImageStore.decode(ImageConverter.parseUri(imageUri))

                if (index == selectIndex) Glide.with(this)
                    .load(bitmap4)
                    .into(findViewById<ImageView>(R.id.iv_picture))
            }
            5 -> {
                bitmap5 = ImageStore.decode(ImageConverter.parseUri(imageUri))

                if (index == selectIndex) Glide.with(this)
                    .load(bitmap5)
                    .into(findViewById<ImageView>(R.id.iv_picture))
            }
        }
    }

    /**
     * Exactly one of the six highlight views is visible for an index from 0 to 5, and all six are
     * hidden for any other value.
     */
    fun updateSelectViews() {
        findViewById<View>(R.id.view_select_0).visibility = if (selectIndex == 0) VISIBLE else GONE
        findViewById<View>(R.id.view_select_1).visibility = if (selectIndex == 1) VISIBLE else GONE
        findViewById<View>(R.id.view_select_2).visibility = if (selectIndex == 2) VISIBLE else GONE
        findViewById<View>(R.id.view_select_3).visibility = if (selectIndex == 3) VISIBLE else GONE
        findViewById<View>(R.id.view_select_4).visibility = if (selectIndex == 4) VISIBLE else GONE
        findViewById<View>(R.id.view_select_5).visibility = if (selectIndex == 5) VISIBLE else GONE
    }

    fun showPicture() {
        // Refreshes the highlights and replaces the main view's content before the selected
        // picture is chosen below.
        resetPicture()
        when (selectIndex) {
            0 -> {
                // Index 0 always reloads from imageUri because it has no cache slot.
                Glide.with(this)
                    .load(imageUri)
                    .into(findViewById<ImageView>(R.id.iv_picture))
            }
            1 -> {
                // A null slot means the style is not generated yet, so an upload starts; a filled
                // slot is shown directly with no request.
                if (bitmap1 == null) {
                    uploadImage()
                } else {
                    Glide.with(this)
                        .load(bitmap1).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }
            2 -> {
                if (bitmap2 == null) {
                    uploadImage()
                } else {
                    Glide.with(this)
                        .load(bitmap2).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }
            3 -> {
                if (bitmap3 == null) {
                    uploadImage()
                } else {
                    Glide.with(this)
                        .load(bitmap3).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }
            4 -> {
                if (bitmap4 == null) {
                    uploadImage()
                } else {
                    Glide.with(this)
                        .load(bitmap4).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }
            5 -> {
                if (bitmap5 == null) {
                    uploadImage()
                } else {
                    Glide.with(this)
                        .load(bitmap5).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }
            else -> {}
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        LayoutHelper.adjustLayout(this, findViewById<RelativeLayout>(R.id.rl))

        type = intent.getIntExtra("type", 1)
        imageUri = intent?.getStringExtra("imageUri")
        // The main view and the iv_yuantu thumbnail both start on the source picture; only the
        // thumbnail gets a placeholder.
        Glide.with(this@SYHSRxmhPictureHcActivity)
            .load(imageUri)
            .into(findViewById<ImageView>(R.id.iv_picture))

        Glide.with(this).load(imageUri).placeholder(R.mipmap.ic_picture_placeholder)
            .into(findViewById<ImageView>(R.id.iv_yuantu))
        // Starts on the source picture so the index-0 highlight matches what is shown.
        selectIndex = 0
        updateSelectViews()
        ClickBinder.bind(findViewById<TextView>(R.id.tv_save), object : ClickListener {
            override fun onEventClick() {
                // Saving is wrapped in runIfVip, while the six picture rows below are wrapped in
                // runIfLogin.
                runIfVip {
                    saveImage()
                }
            }

        })

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_yutu), object : ClickListener {
            override fun onEventClick() {
                runIfLogin {
                    // Each row pairs setSelectIndex with showPicture. Setting the index alone
                    // would leave the highlights and the main view unchanged.
                    setSelectIndex(0)
                    showPicture()
                }
            }

        })
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_rmf), object : ClickListener {
            override fun onEventClick() {
                runIfLogin {
                    setSelectIndex(1)
                    showPicture()
                }
            }

        })
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_qtrmf), object : ClickListener {
            override fun onEventClick() {
                runIfLogin {
                    setSelectIndex(2)
                    showPicture()
                }
            }

        })
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_qtgmf), object : ClickListener {
            override fun onEventClick() {
                runIfLogin {
                    setSelectIndex(3)
                    showPicture()
                }
            }

        })
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_fgmh), object : ClickListener {
            override fun onEventClick() {
                runIfLogin {
                    setSelectIndex(4)
                    showPicture()
                }
            }

        })
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_mengm), object : ClickListener {
            override fun onEventClick() {
                runIfLogin {
                    setSelectIndex(5)
                    showPicture()
                }
            }

        })

    }

    /**
     * Compresses the source image, uploads it with the style of the selected index
     * and shows the returned picture.
     */
    fun uploadImage() {
        // The dialog is shown before the style check, so the early return below also closes it
        // through hideLoading.
        showLoadingDialog()
        val index = selectIndex
        // Indexes 1 to 5 map to five style names; any other index gets an empty name.
        val styleName = when (selectIndex) {
            1 -> {
                "jpcartoon_head"
            }
            2 -> {
                "jpcartoon"
            }
            3 -> {
                "hkcartoon"
            }
            4 -> {
                "classic_cartoon"
            }
            5 -> {
                "tccartoon"
            }
            else -> {
                ""
            }
        }
        // With no style, hideLoading(false) closes the loading dialog and also opens the failure
        // dialog.
        if (styleName.isEmpty()) {
            hideLoading(false)
            return
        }
        // The object from ぶここだだ gets this activity and the source file from ImageStore.toFile.
        // After まこぶぶぶこまだま(4), the listener set with まだまぶだだこまこ receives a File in ここままぶまだ or an
        // error in onError.
        u3053u3053u307eu307eu3076u307eu3060.ぶここだだ(
            this,
            ImageStore.toFile(imageUri)
        ).let {
            it.まこぶぶぶこまだま(4)
            it.まだまぶだだこまこ(object : u307eu3060u3060u3053u3053u3060u3060u3076u3060u3076_2 {
                override fun onStart() {

                }

                override fun ここままぶまだ(compressFile: File?) {
                    // The File's absolute path goes through ImageStore.toUri and then
                    // ImageConverter.toPath before upload. The style name is the only argument
                    // that depends on the index.
                    val realUrl = ImageConverter.toPath(ImageStore.toUri(compressFile?.absolutePath))
                    EffectRequest().upload(
                        1,
                        realUrl,
                        "",
                        styleName,
                        -1,
                        "",
                        object : EffectCallback() {
                            override fun onSuccess(imageUri: String) {
                                // Callbacks are posted to the UI thread because hideLoading and
                                // loadPicture touch dialogs and views.
                                runOnUiThread(Runnable {
                                    hideLoading(true)
                                    // The slot is picked by the index that started the upload.
                                    loadPicture(imageUri, index)
                                })
                            }

                            // A failed request and a failed file step in onError end the same way:
                            // the loading dialog closes and the failure dialog opens.
                            override fun error() {
                                runOnUiThread(Runnable {
                                    hideLoading(false)

                                })
                            }

                        })
                }

                override fun onError(e: Throwable) {
                    runOnUiThread(Runnable {
                        hideLoading(false)
                    })

                }

            })
        }
    }

    /**
     * Called only from showPicture, so the highlight refresh happens on every selection.
     */
    fun resetPicture() {
        updateSelectViews()
        Glide.with(this@SYHSRxmhPictureHcActivity)
            .load("")
            .into(findViewById<ImageView>(R.id.iv_picture))

    }


    fun saveImage() {
        // Index 0 saves a fresh decode of the source picture. Indexes 1 to 5 save the cached style
        // bitmap, and a missing one gives a toast instead of a save.
        when (selectIndex) {
            0 -> {
                var bitmap =
                    ImageStore.decode(ImageStore.toUri((imageUri)));
                val savePath = ImageStore.saveBitmap(bitmap, this)
                sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(
                            "file://$savePath"
                        )
                    )
                )
                ToastUtils.showToast("保存完成")
                finish()
            }
            1 -> {
                saveBitmapToGallery(bitmap1)
            }
            2 -> {
                saveBitmapToGallery(bitmap2)
            }
            3 -> {
                saveBitmapToGallery(bitmap3)
            }
            4 -> {
                saveBitmapToGallery(bitmap4)
            }
            5 -> {
                saveBitmapToGallery(bitmap5)
            }

            else -> {
            }
        }

    }

    /**
     * Only stores the index; callers follow it with showPicture.
     */
    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
    }

    /**
     * Any exception while saving shows a failure toast and keeps the screen open; only a
     * successful save finishes the activity.
     */
    fun saveBitmapToGallery(bitmap: Bitmap?) {
        try {
            // 保存图片到本地
            if (bitmap != null) {
                val savePath = ImageStore.saveBitmap(bitmap, this)

                // 通知相册更新
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.DATA, savePath)
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // From Android 10 the media provider refuses _data rows; the saved file is scanned in instead.
                if (android.os.Build.VERSION.SDK_INT < 29) contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(
                            "file://$savePath"
                        )
                    )
                )
                ToastUtils.showToast("保存完成")
                finish()
            } else {
                ToastUtils.showToast("图像合成失败，请重新合成")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("保存失败")
        }

    }

    /**
     * Reuses one dialog instance, so repeated uploads show the same dialog rather than a new one.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.show()
        } else {
            loadingDialog?.show()
        }
    }

    // Shows the failure dialog unless the request succeeded or the screen is closing, then hides
    // the loading dialog
    fun hideLoading(success: Boolean) {
        if (!success && !isFinishing) {
            GenerateFailDialog(this).show()
        }
        // The null and isShowing checks mean a call with no dialog open does nothing beyond the
        // failure dialog.
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

}
