/*
 * Lets the user preview an image passed in the launching intent in one of several restyled looks,
 * then save the chosen one. Tapping a tile sets styleIndex and calls showPreview, which shows a
 * cached bitmap or, if that style's slot is still null, runs requestStyleTransfer: the source is
 * compressed, submitted through EffectRequest, and the returned URL is decoded by setStyleFromPath
 * into the slot for the style the request was sent for. The seven bitmap fields act as a per-style
 * cache for the life of the activity, with null meaning not yet fetched. saveCurrent reads
 * styleIndex to pick which image to write to storage, announces the file to the media scanner and
 * closes the screen.
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.page

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.throttleClick
import com.tj.wifi.omnipotentkey.ext.throttleClickSave
import com.tj.wifi.omnipotentkey.picture.tools.ImageStore
import com.tj.wifi.omnipotentkey.picture.tools.EffectCallback
import com.tj.wifi.omnipotentkey.picture.tools.EffectRequest
import com.tj.wifi.omnipotentkey.picture.tools.UriHelper
import com.tj.wifi.omnipotentkey.picture.tools.dialog.ErrorDialog
import com.tj.wifi.omnipotentkey.picture.tools.dialog.LoadingDialog
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.util.ClickBinder
import com.tj.wifi.omnipotentkey.util.LayoutHelper
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import com.tj.wifi.omnipotentkey.util.ToastUtils
import compress.engine.core.FileTaskListener
import compress.engine.core.PictureCompressor
import java.io.File

class RxtxActivity : BaseJZActivity() {
    /**
     * Only forwarded as the first argument of EffectRequest.submit; this class never branches on
     * it.
     */
    var type = 1
    /**
     * Used as a string by Glide for display, and converted by ImageStore.toUri and
     * ImageStore.toFile when saving the original or compressing it for upload.
     */
    var imageUri: String? = null
    /**
     * Created lazily by showLoadingDialog and reused afterwards; hideLoading dismisses it but
     * never clears the field.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Currently selected tile, 0 to 7; it drives the selection markers, the preview, which request
     * is sent and which image saveCurrent writes.
     */
    var styleIndex = 0

    // 0原图, 1皮克斯, 2.3D卡通, 3天使, 4魔鬼, 5美漫风, 6波普风, 7浮世绘
    var pixarBitmap: Bitmap? = null
    /**
     * Like pixarBitmap, each of these stays null until setStyleFromPath decodes a result for its
     * index; nothing resets them, so once a decode succeeds, later taps on that style reuse the
     * bitmap without a new request.
     */
    var cartoon3dBitmap: Bitmap? = null
    var angelBitmap: Bitmap? = null
    var demonBitmap: Bitmap? = null
    var amcartoonBitmap: Bitmap? = null
    var bopuBitmap: Bitmap? = null
    var ukiyoeBitmap: Bitmap? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_rxtx
    }

    override fun initData() {
    }

    /**
     * Stores the bitmap through ImageStore.store, broadcasts a media scan for the resulting path,
     * prepends that path to the "templates" list kept in SharedPreUtils and closes the activity. A
     * null bitmap, which is the case for a style never rendered or whose decode failed, shows an
     * error toast and keeps the screen open; any exception thrown while storing or updating the
     * list is caught and reported with a save-failure toast.
     */
    fun saveBitmap(bitmap: Bitmap?) {
        try {
            if (bitmap != null) {
                val absolutePath: String? = ImageStore.store(
                    bitmap,
                    this
                )
                val cv: ContentValues = ContentValues()
                cv.put(MediaStore.MediaColumns.DATA, absolutePath)
                cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                val intent = Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$absolutePath")
                )
                sendBroadcast(intent)

                var templates: MutableList<String> = ArrayList()
                templates = SharedPreUtils.getInstance().getList("templates")
                // A non-empty stored list gets the new path at index 0, so [a, b] becomes [new, a,
                // b] and the newest save comes first; a null or empty list is replaced by a fresh
                // one holding only the new path.
                if (templates != null && templates.size > 0) {
                    // If ImageStore.store returned null this throws, and the catch block below
                    // turns it into the save-failure toast.
                    templates.add(0, absolutePath!!)
                } else {
                    templates = ArrayList()
                    templates.add(absolutePath!!)
                }
                // The whole list is written back under the same key on every save.
                SharedPreUtils.getInstance().putList("templates", templates)

                ToastUtils.show("保存完成")
                finish()
            } else {
                ToastUtils.show("图像合成失败，请重新合成")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show("保存失败")
        }
    }

    /**
     * Index 0 decodes the original again from imageUri and stores it directly, without adding its
     * path to the templates list; indices 1 to 7 hand their cached bitmap to saveBitmap, which
     * reports a failure if that style has not been rendered yet.
     */
    fun saveCurrent() {
        when (styleIndex) {
            0 -> {
                val decode: Bitmap? = ImageStore.decode(
                    ImageStore.toUri(
                        imageUri
                    )
                )
                // 保存原生风的图片
                val absolutePath: String? = ImageStore.store(
                    decode,
                    this
                )
                val intent = Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$absolutePath")
                )
                sendBroadcast(intent)
                ToastUtils.show("保存完成")
                finish()
            }

            // The order of these branches matches the legend above the bitmap fields, so index and
            // slot must be changed together.
            1 -> saveBitmap(pixarBitmap)
            2 -> saveBitmap(cartoon3dBitmap)
            3 -> saveBitmap(angelBitmap)
            4 -> saveBitmap(demonBitmap)
            5 -> saveBitmap(amcartoonBitmap)
            6 -> saveBitmap(bopuBitmap)
            7 -> saveBitmap(ukiyoeBitmap)
        }
    }

    /**
     * type defaults to 1 when the extra is absent and is later passed to EffectRequest.submit.
     * imageUri stays null if no extra was given.
     */
    override fun initView(savedInstanceState: Bundle?) {
        LayoutHelper.adjust(this,findViewById<RelativeLayout>(R.id.rl_picture_bbfx_all))
        intent?.let {
            type = it.getIntExtra("type", 1)
            imageUri = it.getStringExtra("imageUri")
        }
        // The main preview starts on the original image, and the thumbnail on the original tile
        // shows the same source with a placeholder while it loads.
        Glide.with(this).load(imageUri).into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
        Glide.with(this).load(imageUri)
            .placeholder(R.mipmap.ic_picture_placeholder).into(findViewById<ImageView>(R.id.iv_picture_rxtx_yuantu))
        // Starting at 0 means only the first selection marker is visible when the screen opens.
        styleIndex = 0
        refreshSelectionViews()
        val tvSave = findViewById<TextView>(R.id.tv_picture_bbfx_save)
        val clickSave = object : ClickBinder.ClickListener {
            override fun onEventClick() {
                throttleClickSave {
                    saveCurrent()
                }
            }
        }
        ClickBinder.bind(tvSave, clickSave)

        findViewById<ImageView>(R.id.iv_picture_bbfx_close).setOnClickListener {
            finish()
        }
        // Each tile below follows one pattern: set styleIndex to the tile's number, then call
        // showPreview. These numbers must stay in step with the when branches in showPreview,
        // requestStyleTransfer, setStyleFromPath and saveCurrent.
        val rlYuantu = findViewById<RelativeLayout>(R.id.rl_picture_rxtx_yuantu)
        val clickYuantu = object : ClickBinder.ClickListener {
            override fun onEventClick() {
                throttleClick {
                    styleIndex = 0
                    showPreview()
                }
            }
        }
        ClickBinder.bind(rlYuantu, clickYuantu)

        val rlPrs = findViewById<RelativeLayout>(R.id.rl_picture_rxtx_prs)
        val clickPrs = object : ClickBinder.ClickListener {
            override fun onEventClick() {
                throttleClick {
                    styleIndex = 1
                    showPreview()
                }
            }
        }
        ClickBinder.bind(rlPrs, clickPrs)

        val rl3dkt = findViewById<RelativeLayout>(R.id.rl_picture_rxtx_3dkt)
        val click3dkt = object : ClickBinder.ClickListener {
            override fun onEventClick() {
                throttleClick {
                    styleIndex = 2
                    showPreview()
                }
            }
        }
        ClickBinder.bind(rl3dkt, click3dkt)

        val rlTianshi = findViewById<RelativeLayout>(R.id.rl_picture_rxtx_tianshi)
        val clickTianshi = object : ClickBinder.ClickListener {
            override fun onEventClick() {
                throttleClick {
                    styleIndex = 3
                    showPreview()
                }
            }
        }
        ClickBinder.bind(rlTianshi, clickTianshi)
        val rlEmo = findViewById<RelativeLayout>(R.id.rl_picture_rxtx_emo)
        val clickEmo = object : ClickBinder.ClickListener {
            override fun onEventClick() {
                throttleClick {
                    styleIndex = 4
                    showPreview()
                }
            }
        }
        ClickBinder.bind(rlEmo, clickEmo)

        val rlMmf = findViewById<RelativeLayout>(R.id.rl_picture_rxtx_mmf)
        val clickMmf = object : ClickBinder.ClickListener {
            override fun onEventClick() {
                throttleClick {
                    styleIndex = 5
                    showPreview()
                }
            }
        }
        ClickBinder.bind(rlMmf, clickMmf)
        val rlBpf = findViewById<RelativeLayout>(R.id.rl_picture_rxtx_bpf)
        val clickBpf = object : ClickBinder.ClickListener {
            override fun onEventClick() {
                throttleClick {
                    styleIndex = 6
                    showPreview()
                }
            }
        }
        ClickBinder.bind(rlBpf, clickBpf)
        val rlFsh = findViewById<RelativeLayout>(R.id.rl_picture_rxtx_fsh)
        val clickFsh = object : ClickBinder.ClickListener {
            override fun onEventClick() {
                throttleClick {
                    styleIndex = 7
                    showPreview()
                }
            }
        }
        ClickBinder.bind(rlFsh, clickFsh)
    }

    /**
     * Exactly one marker is shown, the one whose number equals styleIndex; a value outside 0 to 7
     * would hide all eight.
     */
    private fun refreshSelectionViews() {
        findViewById<View>(R.id.view_select_0).setVisibility(if (styleIndex == 0) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.view_select_1).setVisibility(if (styleIndex == 1) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.view_select_2).setVisibility(if (styleIndex == 2) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.view_select_3).setVisibility(if (styleIndex == 3) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.view_select_4).setVisibility(if (styleIndex == 4) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.view_select_5).setVisibility(if (styleIndex == 5) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.view_select_6).setVisibility(if (styleIndex == 6) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.view_select_7).setVisibility(if (styleIndex == 7) View.VISIBLE else View.GONE)
    }

    /**
     * Shows the loading dialog first, then maps styleIndex to the style key sent with the request.
     * Index 0 or any value outside 1 to 7 leaves the key empty, and the flow ends through
     * hideLoading(false), which also shows the error dialog.
     */
    private fun requestStyleTransfer() {
        showLoadingDialog()
        var style = ""
        when (styleIndex) {
            1 -> style = "pixar"
            2 -> style = "3d_cartoon"
            3 -> style = "angel"
            4 -> style = "demon"
            5 -> style = "amcartoon"
            6 -> style = "bopu_cartoon"
            7 -> style = "ukiyoe_cartoon"
        }
        if (style.isNullOrEmpty()) {
            hideLoading(false)
            return
        }
        // styleIndex is copied now because the user may tap another tile before the result
        // arrives; the success callback passes this copy to setStyleFromPath so the result lands
        // in the slot it was requested for.
        val index = styleIndex
        // The compressed file produced here, not the original, is what gets submitted.
        val compressor: PictureCompressor =
            PictureCompressor.create(this, ImageStore.toFile(imageUri))
        compressor.setLevel(4)
        compressor.start(object : FileTaskListener() {
            override fun onStart() {
            }

            // Compression failure ends the flow; the dialog work is posted to the UI thread with
            // runOnUiThread.
            override fun onError(e: Throwable) {
                runOnUiThread { hideLoading(false) }
            }

            override fun onSuccess(file: File?) {
                // The compressed file's path goes through ImageStore.toUri and then
                // UriHelper.toPath to reach the path form that EffectRequest.submit receives.
                val orig = ImageStore.toUri(file?.absolutePath)
                val path = UriHelper.toPath(orig)
                val request = EffectRequest()
                // Only type, path and style vary between requests; the other arguments are the
                // same for every request sent from this screen.
                request.submit(
                    type,
                    path,
                    "",
                    "",
                    -1,
                    style,
                    object : EffectCallback() {
                        // A failed request leaves the slot null, so selecting the same style again
                        // sends a new request.
                        override fun error() {
                            runOnUiThread { hideLoading(false) }
                        }

                        // The loading dialog is closed before the result is decoded and applied,
                        // both on the UI thread.
                        override fun onSuccess(url: String?) {
                            runOnUiThread {
                                hideLoading(true)
                                setStyleFromPath(
                                    url, index
                                )
                            }
                        }
                    })
            }
        }
        )
    }

    // Shows the error dialog on failure unless the screen is closing; the loading dialog is closed
    // either way
    private fun hideLoading(success: Boolean) {
        if (!success && !isFinishing) {
            ErrorDialog(this).show()
        }
        // The isShowing check skips the dismiss when the dialog has already been closed.
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Refreshes the markers and replaces the main view's load first. Index 0 reloads the original
     * from imageUri; for 1 to 7 a cached bitmap is shown at once, while a null slot starts
     * requestStyleTransfer and the image is filled in later by setStyleFromPath. Example: tapping
     * tile 3 twice sends one request if the first result decoded, and two if the first decode
     * returned null.
     */
    private fun showPreview() {
        loadOriginal()
        when (styleIndex) {
            0 -> Glide.with(this).load(imageUri)
                .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))

            1 -> if (null == pixarBitmap) {
                requestStyleTransfer()
            } else {
                Glide.with(this).load(pixarBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            2 -> if (null == cartoon3dBitmap) {
                requestStyleTransfer()
            } else {
                Glide.with(this).load(cartoon3dBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            3 -> if (null == angelBitmap) {
                requestStyleTransfer()
            } else {
                Glide.with(this).load(angelBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            4 -> if (null == demonBitmap) {
                requestStyleTransfer()
            } else {
                Glide.with(this).load(demonBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            5 -> if (null == amcartoonBitmap) {
                requestStyleTransfer()
            } else {
                Glide.with(this).load(amcartoonBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            6 -> if (null == bopuBitmap) {
                requestStyleTransfer()
            } else {
                Glide.with(this).load(bopuBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            7 -> if (null == ukiyoeBitmap) {
                requestStyleTransfer()
            } else {
                Glide.with(this).load(ukiyoeBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }
        }
    }

    /**
     * Updates the selection markers and starts a new Glide load into the main view, which replaces
     * whatever request that view held before showPreview issues its own.
     */
    private fun loadOriginal() {
        refreshSelectionViews()
        Glide.with(this).load("").into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
    }

    /**
     * A single dialog instance is kept and shown again, so hideLoading can always find and
     * dismiss the one on screen.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.show()
        } else {
            loadingDialog!!.show()
        }
    }

    /**
     * The result goes into the slot of the style the request was sent for, and is shown only while
     * that style is still selected. A null decode leaves the slot empty, so choosing that style
     * again sends a new request.
     */
    private fun setStyleFromPath(url: String?, index: Int) {
        when (index) {
            1 -> {
                // The decode runs on the UI thread, inside the runOnUiThread block of the success
                // callback, and the bitmap is cached even when another style is selected by then.
                pixarBitmap = ImageStore.decode(UriHelper.parse(url))
                if (index == styleIndex) Glide.with(this).load(pixarBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            2 -> {
                cartoon3dBitmap = ImageStore.decode(UriHelper.parse(url))
                if (index == styleIndex) Glide.with(this).load(cartoon3dBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            3 -> {
                angelBitmap = ImageStore.decode(UriHelper.parse(url))
                if (index == styleIndex) Glide.with(this).load(angelBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            4 -> {
                demonBitmap = ImageStore.decode(UriHelper.parse(url))
                if (index == styleIndex) Glide.with(this).load(demonBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            5 -> {
                amcartoonBitmap = ImageStore.decode(UriHelper.parse(url))
                if (index == styleIndex) Glide.with(this).load(amcartoonBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            6 -> {
                bopuBitmap = ImageStore.decode(UriHelper.parse(url))
                if (index == styleIndex) Glide.with(this).load(bopuBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }

            7 -> {
                ukiyoeBitmap = ImageStore.decode(UriHelper.parse(url))
                if (index == styleIndex) Glide.with(this).load(ukiyoeBitmap)
                    .into(findViewById<ImageView>(R.id.iv_picture_rxtx_picture))
            }
        }
    }
}
