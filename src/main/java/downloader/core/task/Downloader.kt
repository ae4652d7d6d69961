/*
 * Copies the request's URL into a new cache file on a pool thread. execute calls onStart on the
 * caller's thread, then onSuccess or onError on the worker; once cancel has run before the copy
 * ends, neither is called.
 */
package downloader.core.task

import android.content.Context
import com.tj.wifi.omnipotentkey.picture.tools.ImageStore
import com.tj.wifi.omnipotentkey.picture.tools.UriHelper
import fetcher.core.listener.DownloadCallback
import java.io.File
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DownloadReq(val url: String?)

/** Downloader: fetches the request's URL (http(s), content, file or a plain path) into the cache. */
class Downloader private constructor(private val context: Context, private val request: DownloadReq) {
    private var threads = 1
    private var pool: ExecutorService? = null
    @Volatile private var cancelled = false

    companion object {
        fun create(context: Context, request: DownloadReq) = Downloader(context.applicationContext, request)
    }

    /** The size of the pool the download runs on. */
    fun setThreadCount(n: Int) {
        threads = n
    }

    fun execute(callback: DownloadCallback) {
        callback.onStart()
        // shutdown right after queueing lets the queued task finish, while the pool accepts no
        // more work and its threads then end.
        pool = Executors.newFixedThreadPool(threads).apply {
            execute {
                runCatching {
                    val url = requireNotNull(request.url) { "no url" }
                    // Anything starting with "http", https included, is opened as a URL;
                    // everything else goes through UriHelper.parse, and a null parse result throws
                    // and is reported through onError.
                    val input = if (url.startsWith("http")) URL(url).openStream() else ImageStore.open(UriHelper.parse(url)!!)
                    File(context.cacheDir, "download_${System.nanoTime()}").apply {
                        requireNotNull(input).use { i -> outputStream().use { i.copyTo(it) } }
                    }
                }.takeUnless { cancelled }?.fold(callback::onSuccess, callback::onError)
            }
            shutdown()
        }
    }

    /** Stops the download; its callback is not called any more. */
    fun cancel() {
        cancelled = true
        pool?.shutdownNow()
    }
}
