/*
 * Wraps PictureCompressor in a small task. The object's entry method makes a compressor for one
 * file, the task sets a level and starts it, and an adapter relays the three compressor events to
 * this listener interface.
 */
package u307eu3053u3076u3076u3076u3053u307eu3060u307e.u3053u3053u307eu307eu3076u307eu3060.u3053u3053u307eu307eu3076u307eu3060

import android.content.Context
import compress.engine.core.FileTaskListener
import compress.engine.core.PictureCompressor
import java.io.File

/**
 * The result callback may receive a null file, because the compressor's onSuccess allows one.
 */
interface u307eu3060u3060u3053u3053u3060u3060u3076u3060u3076_2 {
    fun onStart()
    fun ここままぶまだ(compressFile: File?)
    fun onError(e: Throwable)
}

/** Compressor entry: the picture compressor of compress.engine.core under these names. */
object u3053u3053u307eu307eu3076u307eu3060 {
    /**
     * Each call creates a new compressor, so tasks share no state.
     */
    fun ぶここだだ(context: Context, file: File) = Task(PictureCompressor.create(context, file))

    class Task(private val compressor: PictureCompressor) {
        fun まこぶぶぶこまだま(n: Int) = compressor.setLevel(n)

        fun まだまぶだだこまこ(listener: u307eu3060u3060u3053u3053u3060u3060u3076u3060u3076_2) =
            compressor.start(object : FileTaskListener() {
                override fun onStart() = listener.onStart()
                override fun onError(e: Throwable) = listener.onError(e)
                override fun onSuccess(file: File?) = listener.ここままぶまだ(file)
            })
    }
}
