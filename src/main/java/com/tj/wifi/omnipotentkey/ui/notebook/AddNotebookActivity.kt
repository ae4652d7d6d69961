/*
 * A screen for creating or editing one notebook entry, which works on a NotebookBean and callback
 * that start() places in companion-object fields rather than in the Intent. initView wires the
 * back, picture-add, picture-delete and save controls, and watches both text fields. initData then
 * reads the shared bean: a bean with position 0 gets a fresh position, while any other bean has
 * its title, content and picture loaded into the views. save() copies the activity's fields and
 * the current text back into that same bean object, hands it to NotebookStore.add, notifies the
 * callback with "add" and finishes.
 */
package com.tj.wifi.omnipotentkey.ui.notebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.logPosition
import com.tj.wifi.omnipotentkey.ext.maxPosition
import com.tj.wifi.omnipotentkey.ext.runIfAllowed
import com.tj.wifi.omnipotentkey.ext.showBanner
import com.tj.wifi.omnipotentkey.ext.withPermission
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity

import lib.shared.core.common.feature.notebook.PicturePickerDialog
import lib.shared.core.common.feature.notebook.NotebookStore
import lib.shared.core.common.feature.notebook.NotebookBean
import lib.shared.core.common.feature.notebook.NotebookCallback
import lib.shared.core.common.feature.notebook.PictureBean
import lib.shared.core.common.util.ClickBinder
import lib.shared.core.common.util.PrefsHelper
import lib.shared.core.common.util.StatusBarUtil
import lib.shared.core.common.util.StringUtils
import lib.shared.core.common.util.ToastUtils

class AddNotebookActivity : BaseJZActivity() {

    companion object {
        /**
         * These live in the companion, so they outlast any single activity instance; each call to
         * start overwrites both, and initData and save read whatever was stored last.
         */
        private var notebookBean: NotebookBean? = null
        private var callback: NotebookCallback? = null

        /**
         * The Intent carries no extras, so this is the only way the activity receives its bean;
         * launching the class directly leaves the previous bean, or null, in place.
         */
        fun start(activity: Activity, notebookBean: NotebookBean, callback: NotebookCallback?) {
            this.notebookBean = notebookBean
            this.callback = callback
            activity.startActivity(Intent(activity, AddNotebookActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_add_notebook

    override fun onDestroy() {
        super.onDestroy()
        // The callback is dropped only when the activity is really closing, so a recreated
        // instance, for example after rotation, still reports changes.
        if (isFinishing) callback = null
    }

    override fun initView(savedInstanceState: Bundle?) {
        PrefsHelper.put("isFirst", true)
        PrefsHelper.put("isFirst2", true)
        StatusBarUtil.setPaddingTop(this, findViewById<RelativeLayout>(R.id.rl_add_notebook_top))
        showBanner(this, findViewById<FrameLayout>(R.id.fl_a_container))
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_add_notebook_back), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                finish()
            }
        })
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_notebook_picture_add), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                withPermission { toDialog() }
            }
        })
        // Both text watchers recompute the save button's enabled state on every edit, so the
        // button tracks whether both fields are non-empty.
        findViewById<EditText>(R.id.et_add_notebook_title).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_add_notebook_save).isEnabled = isInputValid()
            }
        })
        findViewById<EditText>(R.id.et_add_notebook_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_add_notebook_save).isEnabled = isInputValid()
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.tv_add_notebook_save), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                // The click handler checks the fields again, title first, and stops at the first
                // empty one with a toast, because the button's enabled state changes only after a
                // text edit.
                if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_add_notebook_title).text.toString())) {
                    ToastUtils.showToast("请编辑云签标题")
                    return
                }
                if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_add_notebook_content).text.toString())) {
                    ToastUtils.showToast("请编辑云签内容")
                    return
                }
                runIfAllowed { save() }
            }
        })
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_notebook_picture_delete), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                // Clearing the picture and calling updateViews brings the add button back and
                // hides the preview and delete icons.
                withPermission { picture = null; updateViews() }
            }
        })
    }

    /**
     * Any character counts, whitespace included: title "a" with content " " gives true, and title
     * "a" with empty content gives false.
     */
    private fun isInputValid(): Boolean {
        if (findViewById<EditText>(R.id.et_add_notebook_title).text.count() > 0) {
            if (findViewById<EditText>(R.id.et_add_notebook_content).text.count() > 0) return true
        }
        return false
    }

    /**
     * The dialog is built once and reused, while its listener is replaced each time it is opened.
     */
    private var dialog: PicturePickerDialog? = null
    private fun toDialog() {
        if (dialog == null) dialog = PicturePickerDialog(this)
        dialog!!.setCallback(object : PicturePickerDialog.CheckImageListener {
            override fun checkImage(picture: PictureBean) {
                runIfAllowed { this@AddNotebookActivity.picture = picture; updateViews() }
                // The dialog is dismissed after every pick, whatever runIfAllowed does with the
                // assignment.
                dialog!!.dismiss()
            }
        })
        dialog?.show()
    }

    /**
     * Shows either the preview and delete icons or the add button, never both; with no picture,
     * the preview drawable is also cleared.
     */
    private fun updateViews() {
        if (picture == null) {
            findViewById<ImageView>(R.id.iv_notebook_picture_show).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_notebook_picture_delete).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_notebook_picture_add).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_notebook_picture_show).setImageDrawable(null)
        } else {
            findViewById<ImageView>(R.id.iv_notebook_picture_show).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_notebook_picture_delete).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_notebook_picture_add).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_notebook_picture_show).setImageResource(picture!!.resId)
        }
    }

    /**
     * A position of 0 marks a note that has no slot yet; initData replaces it.
     */
    private var position = 0
    private var title: String? = ""
    private var content: String? = ""
    /**
     * The picture indexes are carried from the bean to save() unchanged; nothing on this screen
     * edits them.
     */
    private var pictureIndexes: IntArray? = null
    private var picture: PictureBean? = null

    override fun initData() {
        // A note without a position is new and gets the next free position
        if (notebookBean?.position == 0) {
            // With an empty store the first note gets 1; otherwise it gets one more than
            // maxPosition(), so a result of 3 gives 4.
            position = if (NotebookStore.getAll().count() == 0) 1 else maxPosition() + 1
            this.pictureIndexes = notebookBean?.pictureIndexes
        } else {
            // A null bean also lands in this branch, because null == 0 is false, and then gets
            // position 0 and the default picture.
            position = notebookBean?.position ?: 0
            this.pictureIndexes = notebookBean?.pictureIndexes
            this.title = notebookBean?.title
            this.content = notebookBean?.content
            // An existing note without a picture gets a default PictureBean, so
            // updateViews shows the picture slot instead of the add button.
            this.picture = notebookBean?.picture ?: PictureBean(R.mipmap.temp)
            findViewById<EditText>(R.id.et_add_notebook_title).setText(this.title)
            findViewById<EditText>(R.id.et_add_notebook_content).setText(this.content)
            // Focus is cleared after the text is filled in, so neither field starts out active.
            findViewById<EditText>(R.id.et_add_notebook_title).clearFocus()
            findViewById<EditText>(R.id.et_add_notebook_content).clearFocus()
        }
        updateViews()
    }

    private fun save() {
        position.logPosition()

        // These writes change the very object the caller passed to start, so the caller's
        // reference already holds the edits before the callback runs.
        notebookBean?.position = this.position
        notebookBean?.pictureIndexes = this.pictureIndexes

        notebookBean?.title = findViewById<EditText>(R.id.et_add_notebook_title).text.toString()
        notebookBean?.content = findViewById<EditText>(R.id.et_add_notebook_content).text.toString()
        notebookBean?.picture = this.picture
        if (notebookBean != null) {
            // The bean is stored only when one exists, but the callback below is still notified
            // with "add" for new and edited notes alike.
            NotebookStore.add(notebookBean!!)
        }
        callback?.onNotebookChanged("add")
        finish()
    }
}
