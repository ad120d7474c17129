/*
 * Exercises ZNoteDataHelper on the test application's in-memory data: saving, reading, re-saving
 * and removing notebooks and notes, and the bookmark note count. Before each test, setUp registers
 * a fresh helper with the application and creates a guest account, and the tests then call only
 * that helper.
 */
package com.zoho.notebook.nb_data

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NotesDataTestApplication::class)
class ZNoteDataHelperTest {

    private lateinit var helper: ZNoteDataHelper

    @Before
    fun setUp() {
        helper = ZNoteDataHelper()
        // Registering the helper on the application instance means code that fetches it from there
        // gets this same object.
        NoteBookBaseApplication.getInstance().setzNoteDataHelper(helper)
        // Runs before every test, so each test works under a guest account.
        AccountUtil().createGuest()
    }

    @Test
    fun notebookIsCreatedReadUpdatedAndDeleted() {
        val notebook = ZNotebook()
        notebook.title = "Work"
        // The returned id is what every later lookup uses, and the second save of the same object
        // must keep that id for the title check to pass.
        val id = helper.saveNoteBook(notebook)
        assertEquals("Work", helper.getNoteBookForId(id).title)

        notebook.title = "Home"
        helper.saveNoteBook(notebook)
        assertEquals("Home", helper.getNoteBookForId(id).title)

        helper.removeNotebook(notebook)
        // A removed notebook reads back as null rather than as a flagged row.
        assertNull(helper.getNoteBookForId(id))
    }

    @Test
    fun noteIsCreatedReadUpdatedAndDeleted() {
        val notebook = ZNotebook()
        notebook.title = "Work"
        helper.saveNoteBook(notebook)
        val note = ZNote()
        note.title = "Groceries"
        // The notebook has already been saved, so the notebook.id compared below is the one it was
        // stored with.
        note.setZNotebook(notebook)
        val id = helper.saveNote(note)
        assertEquals("Groceries", helper.getNoteForId(id).title)
        assertEquals(notebook.id, helper.getNoteForId(id).notebookId)

        note.title = "Shopping"
        helper.saveNote(note)
        assertEquals("Shopping", helper.getNoteForId(id).title)

        helper.removeNote(note)
        assertNull(helper.getNoteForId(id))
    }

    @Test
    fun bookmarkNoteCountCountsANoteSavedInALiveNotebook() {
        // The count is taken first and compared relatively, so rows that already exist do not
        // matter; exactly one more is expected.
        val before = helper.bookmarkNoteCount
        val notebook = ZNotebook()
        notebook.title = "Reading"
        helper.saveNoteBook(notebook)
        val note = ZNote()
        note.title = "Saved link"
        note.setZNotebook(notebook)
        helper.saveNote(note)
        assertEquals(before + 1, helper.bookmarkNoteCount)
    }
}
