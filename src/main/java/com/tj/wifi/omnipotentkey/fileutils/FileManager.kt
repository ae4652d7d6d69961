package com.tj.wifi.omnipotentkey.fileutils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** A media file found on the device, with its selection flag. */
class VideoPhoto(val uri: Uri, val name: String) {
    var isChecked = false
}

/** Lists the device's media files over MediaStore and deletes them. */
class FileManager private constructor(private val context: Context) {

    val videos get() = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
    val photos get() = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    val audios get() = query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
    val apks get() = query(MediaStore.Files.getContentUri("external"), "${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ?", arrayOf("%.apk"))

    private fun query(uri: Uri, selection: String? = null, args: Array<String>? = null): List<VideoPhoto> {
        val list = ArrayList<VideoPhoto>()
        context.contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME), selection, args,
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )?.use { c ->
            while (c.moveToNext()) list.add(VideoPhoto(ContentUris.withAppendedId(uri, c.getLong(0)), c.getString(1) ?: ""))
        }
        return list
    }

    /** False when the file is gone already or the system refuses (another app's file). */
    fun deleteFile(file: VideoPhoto): Boolean =
        try {
            context.contentResolver.delete(file.uri, null, null) > 0
        } catch (e: SecurityException) {
            false
        }

    companion object {
        fun getInstance(context: Context) = FileManager(context.applicationContext)
    }
}
