/*
 * Decodes a picture file, shrinks it so its longer side is at most level × 256 px, and writes it
 * as a JPEG at quality 85 into the cache. start calls onStart on the caller's thread, then does
 * the work on a new thread and calls onSuccess or onError there.
 */
package compress.engine.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import kotlin.concurrent.thread
import kotlin.math.max
import kotlin.math.min

abstract class FileTaskListener {
    open fun onStart() {}
    abstract fun onError(e: Throwable)
    abstract fun onSuccess(file: File?)
}

/** Picture compressor: scales the picture down and writes it as a JPEG into the cache. */
class PictureCompressor private constructor(private val context: Context, private val file: File) {
    private var style = 4

    companion object {
        fun create(context: Context, file: File) = PictureCompressor(context.applicationContext, file)
    }

    /** The compression level: the longer side is cut to [n] × 256 px. */
    fun setLevel(n: Int) {
        style = n
    }

    /** Starts the work on a worker thread and reports to [listener]. */
    fun start(listener: FileTaskListener) {
        listener.onStart()
        thread {
            runCatching {
                val src = file.inputStream().use(BitmapFactory::decodeStream) ?: error("not a picture: $file")
                // Never enlarges: with the default level 4, a 4000×3000 picture gets scale 1024 /
                // 4000 = 0.256 and becomes 1024×768, while an 800×600 one keeps its size.
                val scale = min(1f, style * 256f / max(src.width, src.height))
                // max(1, …) keeps very thin pictures valid: 4000×2 at scale 0.256 would otherwise
                // get height 0.
                val out = Bitmap.createScaledBitmap(src, max(1, (src.width * scale).toInt()), max(1, (src.height * scale).toInt()), true)
                File(context.cacheDir, "compressed_${System.nanoTime()}.jpg").apply {
                    outputStream().use { out.compress(Bitmap.CompressFormat.JPEG, 85, it) }
                }
            }.fold(listener::onSuccess, listener::onError)
        }
    }
}
