/*
 * Downloader calls onStart first, then one of onSuccess or onError.
 */
package fetcher.core.listener

import java.io.File

abstract class DownloadCallback {
    abstract fun onSuccess(file: File?)
    abstract fun onStart()
    abstract fun onError(error: Throwable?)
}
