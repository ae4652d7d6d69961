/*
 * Subclasses supply a title and a file query. initView wires the title bar and the back and clear
 * buttons, then calls load. load re-queries FileManager and installs a multiple-choice adapter
 * with one row per file name. Checked rows are turned back into files by position.
 * InstallPkgActivity lists manager.apks and AudioFileActivity lists manager.audios.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ad.AdHelper
import com.tj.wifi.omnipotentkey.dialog.ResultDialog
import com.tj.wifi.omnipotentkey.fileutils.FileManager
import com.tj.wifi.omnipotentkey.fileutils.VideoPhoto
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity

/** The plainest clean-up list: the files found, tick some, delete them. */
abstract class FileListActivity : BaseJZActivity() {

    abstract val label: String

    abstract fun findFiles(manager: FileManager): List<VideoPhoto>

    /**
     * Holds the files in row order. The clear handler maps checked row i to files[i], so this list
     * may only be replaced together with the adapter, as load does.
     */
    private var files = listOf<VideoPhoto>()

    override fun getLayoutId() = R.layout.activity_file_list

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = label
        titleBar(findViewById(R.id.rl_waste))
        findViewById<ListView>(R.id.list_view).emptyView = findViewById(R.id.tv_empty)
        findViewById<android.view.View>(R.id.rl_waste).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            val list = findViewById<ListView>(R.id.list_view)
            val selected = files.filterIndexed { i, _ -> list.isItemChecked(i) }
            // Nothing happens when no row is checked. The deletes, the reload and the result
            // dialog run only inside the callback handed to AdHelper.showDeleteDialog.
            if (selected.isNotEmpty()) AdHelper.showDeleteDialog(this, selected.size) {
                selected.forEach { FileManager.getInstance(this).deleteFile(it) }
                load()
                ResultDialog(this).show()
            }
        }
        load()
    }

    private fun load() {
        files = findFiles(FileManager.getInstance(this))
        val list = findViewById<ListView>(R.id.list_view)
        // Clears the old checked positions before the new adapter goes in, so marks do not carry
        // over to different files now at those rows.
        list.clearChoices()
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, files.map { it.name })
    }
}

class InstallPkgActivity : FileListActivity() {
    override val label = "安装包清理"
    override fun findFiles(manager: FileManager) = manager.apks
}

class AudioFileActivity : FileListActivity() {
    override val label = "音频文件清理"
    override fun findFiles(manager: FileManager) = manager.audios
}
