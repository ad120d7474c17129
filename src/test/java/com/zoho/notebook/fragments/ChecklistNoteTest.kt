package com.zoho.notebook.fragments

import android.os.Looper
import com.zoho.notebook.activities.CheckNoteActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Items of a checklist are added, checked, reordered and deleted; the saved note holds them in that
 * state and shows them again when it is opened from its notebook.
 */
@RunWith(RobolectricTestRunner::class)
class ChecklistNoteTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun fragmentOf(activity: CheckNoteActivity): CheckNoteFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<CheckNoteFragment>().first()

    @Test
    fun checklistItemsAreAddedCheckedReorderedDeletedAndSaved() {
        val host = Robolectric.buildActivity(NoteBookActivity::class.java).setup().get()
        val helper = host.zNoteDataHelper
        val notebook = ZNotebook().apply { title = "Home" }
        helper.saveNoteBook(notebook)
        host.uiOpenUtil.openNewNote("note/checklist", -1, notebook.id)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CheckNoteActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(CheckNoteActivity::class.java, intent).setup().get()
        idle()
        val fragment = fragmentOf(activity)
        val items = fragment.checkListView.getmItems()
        items.clear()
        items.add(Check("Milk", false))
        items.add(Check("Bread", false))
        items.add(Check("Eggs", false))
        items[1].isChecked = true
        items.add(0, items.removeAt(2))
        items.removeAt(1)
        fragment.checkListView.adapter?.notifyDataSetChanged()
        fragment.saveNoteContents(false)
        idle()

        val note = helper.getAllNotes().first { it.notebookId == notebook.id }
        val todos = helper.getNoteForId(note.id).zTodos
        assertEquals(listOf("Eggs", "Bread"), todos.map { it.content })
        assertEquals(listOf(false, true), todos.map { it.checked })

        host.uiOpenUtil.openSelectedNote(note, null)
        val reopen = Robolectric.buildActivity(CheckNoteActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        assertEquals(listOf("Eggs", "Bread"), fragmentOf(reopen).checkListView.getmItems().map { it.text })
    }
}
