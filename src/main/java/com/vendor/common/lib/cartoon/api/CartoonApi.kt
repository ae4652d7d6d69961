/*
 * Adapts the app's picture tools to this package: ImageConverter forwards to UriHelper, and
 * EffectRequest.upload submits through the app's EffectRequest and relays the result to a callback
 * whose success takes a non-null URI.
 */
package com.vendor.common.lib.cartoon.api

import android.net.Uri
import com.tj.wifi.omnipotentkey.picture.tools.UriHelper

typealias ImageStore = com.tj.wifi.omnipotentkey.picture.tools.ImageStore

object ImageConverter {
    fun parseUri(s: String?) = UriHelper.parse(s)
    fun toPath(uri: Uri?) = UriHelper.toPath(uri)
}

abstract class EffectCallback {
    abstract fun onSuccess(imageUri: String)
    abstract fun error()
}

class EffectRequest {
    /** Uploads the picture with the cartoon [style]; see the app's EffectRequest.submit. */
    fun upload(type: Int, path: String?, a: String, style: String, n: Int, b: String, callback: EffectCallback) =
        com.tj.wifi.omnipotentkey.picture.tools.EffectRequest().submit(type, path, a, b, n, style,
            object : com.tj.wifi.omnipotentkey.picture.tools.EffectCallback() {
                override fun error() = callback.error()
                override fun onSuccess(url: String?) = if (url == null) callback.error() else callback.onSuccess(url)
            })
}
