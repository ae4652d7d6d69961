package com.vendor.common.lib.cartoon.api

import android.net.Uri
import com.tj.wifi.omnipotentkey.picture.tools.UriHelper

typealias ImageStore = com.tj.wifi.omnipotentkey.picture.tools.ImageStore

object ImageConverter {
    fun parseUri(s: String?) = UriHelper.parse(s)
    fun toPath(uri: Uri?) = UriHelper.toPath(uri)
}

abstract class PicturePreviewRequest {
    abstract fun onSuccess(imageUri: String)
    abstract fun error()
}

class ThumbnailRequest {
    /** Uploads the picture with the cartoon [style]; see the app's ThumbnailRequest.submit. */
    fun upload(type: Int, path: String?, a: String, style: String, n: Int, b: String, callback: PicturePreviewRequest) =
        com.tj.wifi.omnipotentkey.picture.tools.ThumbnailRequest().submit(type, path, a, b, n, style,
            object : com.tj.wifi.omnipotentkey.picture.tools.PicturePreviewRequest() {
                override fun error() = callback.error()
                override fun onSuccess(url: String?) = if (url == null) callback.error() else callback.onSuccess(url)
            })
}
