/*
 * Bridges media helpers to the app's picture tools: ImageStore here builds DownloadReq objects and
 * forwards URI, file and save calls, PathCodec turns URIs or strings into paths through UriHelper,
 * and EffectRequest passes its arguments to submit in the same order.
 */
package common.app.base.module.media.tools

import android.app.Activity
import com.tj.wifi.omnipotentkey.picture.tools.UriHelper
import downloader.core.task.DownloadReq
import java.io.File
import com.tj.wifi.omnipotentkey.picture.tools.ImageStore as Pictures

typealias EffectCallback = com.tj.wifi.omnipotentkey.picture.tools.EffectCallback

/**
 * The app's ImageStore is imported as Pictures because this object has the same name.
 */
object ImageStore {
    fun createRequest(url: String?) = DownloadReq(url)
    fun toUri(path: String?) = Pictures.toUri(path)
    fun toFile(path: String?): File? = Pictures.toFile(path)
    fun saveImage(context: Activity, path: String) = Pictures.saveMedia(context, File(path))
}

object PathCodec {
    fun encodePath(uri: android.net.Uri?) = UriHelper.toPath(uri)
    fun toPath(s: String?) = UriHelper.toPath(UriHelper.parse(s))
}

class EffectRequest {
    fun request(type: Int, path: String?, a: String, b: String, n: Int, style: String, callback: EffectCallback) =
        com.tj.wifi.omnipotentkey.picture.tools.EffectRequest().submit(type, path, a, b, n, style, callback)
}
