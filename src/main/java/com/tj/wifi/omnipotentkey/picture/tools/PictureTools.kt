package com.tj.wifi.omnipotentkey.picture.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Base64
import com.google.gson.Gson
import com.tj.wifi.omnipotentkey.app.JZMyApplication
import com.tj.wifi.omnipotentkey.util.serverBaseUrl
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/** Pictures in and out: opening a picture by path or Uri, decoding it, and saving results into the gallery. */
object ImageStore {
    private val app get() = JZMyApplication.instance

    fun open(uri: Uri): InputStream? =
        if (uri.scheme == "file") FileInputStream(uri.path) else app.contentResolver.openInputStream(uri)

    fun decode(uri: Uri?): Bitmap? = uri?.let { runCatching { open(it)?.use(BitmapFactory::decodeStream) }.getOrNull() }

    fun toUri(path: String?): Uri? = UriHelper.parse(path)

    /** The file behind [path]; a content Uri is copied into the cache first. */
    fun toFile(path: String?): File {
        val uri = toUri(path) ?: return File("")
        if (uri.scheme != "content") return File(uri.path ?: "")
        val out = File(app.cacheDir, "picked_${uri.lastPathSegment}")
        runCatching { open(uri)?.use { input -> out.outputStream().use { input.copyTo(it) } } }
        return out
    }

    /** Saves [bitmap] as a JPEG into the gallery's Pictures folder and returns its path (null for no bitmap). */
    fun store(bitmap: Bitmap?, context: Context): String? {
        bitmap ?: return null
        val file = galleryFile(Environment.DIRECTORY_PICTURES, "jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        scan(context, file)
        return file.absolutePath
    }

    fun saveBitmap(bitmap: Bitmap?, context: Context) = store(bitmap, context)

    /** Copies a made video (or picture) into the gallery's Movies folder. */
    fun saveMedia(context: Context, source: File): Boolean = runCatching {
        val file = galleryFile(Environment.DIRECTORY_MOVIES, source.extension)
        source.copyTo(file, true)
        scan(context, file)
    }.isSuccess

    private fun galleryFile(folder: String, ext: String): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(folder), "omnipotentkey").apply { mkdirs() }
        return File(dir, "effect_${System.currentTimeMillis()}.$ext")
    }

    private fun scan(context: Context, file: File) = MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
}

object UriHelper {
    /** A plain path becomes a file Uri; anything else is parsed as it is. */
    fun parse(url: String?): Uri? = when {
        url.isNullOrEmpty() -> null
        url.startsWith("/") -> Uri.fromFile(File(url))
        else -> Uri.parse(url)
    }

    fun toPath(uri: Uri?): String? = if (uri?.scheme == "file") uri.path else uri?.toString()
}

abstract class EffectCallback {
    abstract fun error()
    abstract fun onSuccess(url: String?)
}

/** The effect service's answer: code 0 and the made file, Base64 in [data]. */
private class EffectAnswer(val code: Int = -1, val data: String? = null, val format: String = "jpg")

class EffectRequest {
    /**
     * Posts the picture at [path] with [style] to the effect service for [type] on a worker thread, saves the
     * answer into the cache and reports its path; any failure reports error().
     */
    fun submit(type: Int, path: String?, a: String, b: String, n: Int, style: String, callback: EffectCallback) {
        thread {
            runCatching {
                val url = URL(serverBaseUrl() + "effect?type=$type&style=" + URLEncoder.encode(style, "UTF-8"))
                val conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/octet-stream")
                conn.outputStream.use { out -> ImageStore.toFile(path).inputStream().use { it.copyTo(out) } }
                val answer = Gson().fromJson(conn.inputStream.reader().use { it.readText() }, EffectAnswer::class.java)
                check(answer.code == 0 && answer.data != null) { "effect service answered ${answer.code}" }
                File(JZMyApplication.instance.cacheDir, "effect_${System.nanoTime()}.${answer.format}")
                    .apply { writeBytes(Base64.decode(answer.data, Base64.DEFAULT)) }.absolutePath
            }.fold({ callback.onSuccess(it) }, { callback.error() })
        }
    }
}
