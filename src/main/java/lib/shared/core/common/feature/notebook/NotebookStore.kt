/*
 * Keeps every note as one JSON array under one settings key; each add reads the whole array, edits
 * it and writes all of it back.
 */
package lib.shared.core.common.feature.notebook

import com.google.gson.Gson
import com.tj.wifi.omnipotentkey.util.SharedPreUtils

/** The note store: the notes as JSON in the app's settings store, one note per position. */
object NotebookStore {
    private const val KEY = "notebook_list"

    fun getAll(): List<NotebookBean> =
        SharedPreUtils.getString(KEY)?.let { Gson().fromJson(it, Array<NotebookBean>::class.java).toList() } ?: emptyList()

    fun add(bean: NotebookBean) {
        val list = getAll().toMutableList()
        val i = list.indexOfFirst { it.position == bean.position }
        // A note whose position is already stored replaces that entry in place; otherwise it goes
        // at the end. With positions [0, 1] stored, adding position 1 keeps two notes and adding
        // position 2 makes three.
        if (i >= 0) list[i] = bean else list.add(bean)
        SharedPreUtils.put(KEY, Gson().toJson(list))
    }
}
