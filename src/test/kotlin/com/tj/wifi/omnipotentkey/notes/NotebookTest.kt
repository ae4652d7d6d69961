/*
 * Exercises the note editor, the note list row and the delete dialog. open launches
 * AddNotebookActivity the way the app does: it builds the activity from the intent that start
 * produced, with a callback that records each action name in actions. The tests then edit fields,
 * pick pictures from the chooser dialog, save, and read the result back from NotebookStore.
 * Positions, titles and stored order are checked after adding a note and after editing an existing
 * one.
 */
package com.tj.wifi.omnipotentkey.notes

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.notebook.AddNotebookActivity
import com.tj.wifi.omnipotentkey.ui.notebook.DeleteNotebookDialog
import com.tj.wifi.omnipotentkey.ui.notebook.NotebookAdapter
import lib.shared.core.common.feature.notebook.NotebookStore
import lib.shared.core.common.feature.notebook.NotebookBean
import lib.shared.core.common.feature.notebook.NotebookCallback
import lib.shared.core.common.feature.notebook.PictureBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotebookTest {

    /**
     * Filled by the callback passed to start, so it shows which change each save reported.
     */
    private val actions = mutableListOf<String>()

    /** Opens the editor as the app does: AddNotebookActivity.start from another screen. */
    private fun open(note: NotebookBean): AddNotebookActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AddNotebookActivity.start(host, note, object : NotebookCallback {
            override fun onNotebookChanged(action: String) { actions += action }
        })
        // nextStartedActivity is the intent start sent from the host, so the editor receives
        // exactly what the app would pass.
        return Robolectric.buildActivity(AddNotebookActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun <T : View> AddNotebookActivity.v(id: Int) = findViewById<T>(id)

    /**
     * The chooser dialog's content root holds one LinearLayout whose children are the pictures;
     * index i clicks the i-th one.
     */
    private fun pick(i: Int) = (ShadowDialog.getLatestDialog().findViewById<FrameLayout>(android.R.id.content)
        .getChildAt(0) as LinearLayout).getChildAt(i).performClick()

    @Test
    fun newNoteIsCheckedPicturedSavedAndCalledBack() {
        val a = open(NotebookBean())
        val save = a.v<TextView>(R.id.tv_add_notebook_save)
        // Save stays disabled until both title and content are non-empty, yet a click still runs
        // its listener, which names the first missing field in a toast.
        assertFalse(save.isEnabled)
        save.performClick()
        assertEquals("请编辑云签标题", ShadowToast.getTextOfLatestToast())
        a.v<EditText>(R.id.et_add_notebook_title).setText("标题")
        assertFalse(save.isEnabled)
        save.performClick()
        assertEquals("请编辑云签内容", ShadowToast.getTextOfLatestToast())
        a.v<EditText>(R.id.et_add_notebook_content).setText("内容")
        assertTrue(save.isEnabled)

        a.v<ImageView>(R.id.iv_notebook_picture_add).performClick()
        pick(1)
        // Choosing a picture closes the chooser and shows the chosen image in place of the add
        // button.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val show = a.v<ImageView>(R.id.iv_notebook_picture_show)
        assertEquals(View.VISIBLE, show.visibility)
        assertEquals(R.mipmap.notebook_picture_1, shadowOf(show.drawable).createdFromResId)
        a.v<ImageView>(R.id.iv_notebook_picture_delete).performClick()
        assertEquals(View.GONE, show.visibility)
        // Deleting the picture hides it and brings back the add button, so a second pick replaces
        // the first.
        assertEquals(View.VISIBLE, a.v<ImageView>(R.id.iv_notebook_picture_add).visibility)
        a.v<ImageView>(R.id.iv_notebook_picture_add).performClick()
        pick(2)

        save.performClick()
        val stored = NotebookStore.getAll().single()
        // The first note in an empty store gets position 1.
        assertEquals(1, stored.position)
        assertEquals("标题", stored.title)
        assertEquals("内容", stored.content)
        assertEquals(R.mipmap.notebook_picture_2, stored.picture!!.resId)
        assertEquals(listOf("add"), actions)
        assertTrue(a.isFinishing)
    }

    @Test
    fun positionsAndEditingAnExistingNote() {
        NotebookStore.add(NotebookBean().apply { position = 5; title = "五"; content = "c" })
        NotebookStore.add(NotebookBean().apply { position = 2; title = "二"; content = "c" })
        val fresh = open(NotebookBean())
        fresh.v<EditText>(R.id.et_add_notebook_title).setText("新")
        fresh.v<EditText>(R.id.et_add_notebook_content).setText("c")
        fresh.v<TextView>(R.id.tv_add_notebook_save).performClick()
        // Positions stay as given and the new note gets 6, one more than the largest position 5
        // rather than the count; getAll keeps insertion order.
        assertEquals(listOf(5, 2, 6), NotebookStore.getAll().map { it.position })

        // Index 1 is the note with position 2.
        val a = open(NotebookStore.getAll()[1])
        assertEquals("二", a.v<EditText>(R.id.et_add_notebook_title).text.toString())
        // a stored note without a picture opens with the default picture
        assertEquals(R.mipmap.temp, shadowOf(a.v<ImageView>(R.id.iv_notebook_picture_show).drawable).createdFromResId)
        a.v<EditText>(R.id.et_add_notebook_title).setText("二改")
        a.v<TextView>(R.id.tv_add_notebook_save).performClick()
        assertEquals(listOf("五", "二改", "新"), NotebookStore.getAll().map { it.title })
        // Editing changes the title in place: the note keeps its position and its place in the
        // list, and no note is added.
        assertEquals(listOf(5, 2, 6), NotebookStore.getAll().map { it.position })
    }

    @Test
    fun adapterRowAndDeleteDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = NotebookAdapter()
        val am = NotebookBean().apply { title = "t"; content = "s"; times = intArrayOf(2024, 3, 9, 8, 8, 5) }
        val pm = NotebookBean().apply { title = "t2"; content = "s2"; picture = PictureBean(R.mipmap.notebook_picture_1); times = intArrayOf(2024, 12, 31, 15, 3, 40) }
        adapter.setList(listOf(am, pm))
        // Each row is created under a FrameLayout parent with the activity context and bound to
        // position i, as a RecyclerView would do.
        val rows = (0..1).map { i -> adapter.createViewHolder(FrameLayout(activity), 0).also { adapter.bindViewHolder(it, i) }.itemView }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals(R.mipmap.temp, shadowOf(rows[0].findViewById<ImageView>(R.id.notebook_picture).drawable).createdFromResId)
        // From times 2024,3,9,8,8,5 the date text is month/day without the year, and the time
        // digits are not zero-padded.
        assertEquals("3/9", text(rows[0], R.id.notebook_time))
        assertEquals("上午8:5", text(rows[0], R.id.notebook_hour_minute))
        // The title is shown in notebook_type and the content in notebook_temperature.
        assertEquals("t", text(rows[0], R.id.notebook_type))
        assertEquals("s", text(rows[0], R.id.notebook_temperature))
        assertEquals(R.mipmap.notebook_picture_1, shadowOf(rows[1].findViewById<ImageView>(R.id.notebook_picture).drawable).createdFromResId)
        // The second row's times fall in the afternoon, so its prefix differs from the first
        // row's.
        assertEquals("下午3:40", text(rows[1], R.id.notebook_hour_minute))

        var deleted = 0
        val dialog = DeleteNotebookDialog(activity)
        dialog.setOnDeleteListener(object : DeleteNotebookDialog.OnDeleteListener {
            override fun delete() { deleted++ }
        })
        dialog.show()
        dialog.findViewById<TextView>(R.id.notebook_delete_sure).performClick()
        // Idling runs anything the click posted before the delete count and dialog state are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, deleted)
        assertFalse(dialog.isShowing)
    }
}
