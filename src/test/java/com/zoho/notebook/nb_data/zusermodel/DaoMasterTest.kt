/*
 * Tests the generated DAOs through one DaoSession: insert, load, update and deleteByKey for a
 * notebook, and for a note stored with its group, resource, reminder and tag. Before each load the
 * session is cleared, which empties its cache of loaded entities, so the asserted values come from
 * the database and not from the objects the test still holds.
 */
package com.zoho.notebook.nb_data.zusermodel

import com.zoho.notebook.nb_data.NotesDataTestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = NotesDataTestApplication::class)
class DaoMasterTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own session,
     * although every session opens the same database name.
     */
    private val session: DaoSession =
        DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "notes-test")

    @Test
    fun notebookIsCreatedReadUpdatedAndDeleted() {
        val notebookDao = session.zNotebookDao
        val notebook = ZNotebook()
        notebook.title = "Work"
        // Insert returns the row key and also sets it on the entity, so the later update on the
        // same object targets this row.
        val id = notebookDao.insert(notebook)
        session.clear()
        assertEquals("Work", notebookDao.load(id).title)

        notebook.title = "Home"
        notebookDao.update(notebook)
        session.clear()
        assertEquals("Home", notebookDao.load(id).title)

        notebookDao.deleteByKey(id)
        assertNull(notebookDao.load(id))
    }

    @Test
    fun noteIsKeptWithItsGroupResourceReminderAndTag() {
        val notebook = ZNotebook()
        notebook.title = "Work"
        session.zNotebookDao.insert(notebook)
        val group = ZNoteGroup()
        // The notebook's id is set by its insert just above.
        group.notebookId = notebook.id
        session.zNoteGroupDao.insert(group)
        val note = ZNote()
        note.title = "Groceries"
        note.setZNotebook(notebook)
        note.setZNoteGroup(group)
        val noteId = session.zNoteDao.insert(note)
        val resource = ZResource()
        // The resource refers to the note by the key returned from its insert, while the reminder
        // does so through modelId together with modelType.
        resource.noteId = noteId
        resource.name = "photo"
        resource.mimeType = "image/png"
        resource.removed = false
        session.zResourceDao.insert(resource)
        val reminder = ZReminder()
        reminder.modelId = noteId
        reminder.modelType = 1
        reminder.removed = false
        reminder.reminder_time = Date(1_700_000_000_000)
        session.zReminderDao.insert(reminder)
        val tag = ZTag()
        tag.label = "shopping"
        val tagId = session.getzTagDao().insert(tag)
        // Clearing here means the group, resources and reminders below are resolved from the
        // stored rows rather than from the objects built above.
        session.clear()

        val stored = session.zNoteDao.load(noteId)
        assertEquals("Groceries", stored.title)
        assertEquals(notebook.id, stored.notebookId)
        assertEquals(group.id, stored.zNoteGroup.id)
        assertEquals(listOf("image/png"), stored.resources.map { it.mimeType })
        // The same millisecond value is used on both sides, so the stored date must round-trip
        // exactly.
        assertEquals(listOf(Date(1_700_000_000_000)), stored.reminders.map { it.reminder_time })
        assertEquals("shopping", session.getzTagDao().load(tagId).label)

        stored.title = "Shopping"
        session.zNoteDao.update(stored)
        session.clear()
        assertEquals("Shopping", session.zNoteDao.load(noteId).title)

        session.zNoteDao.deleteByKey(noteId)
        assertNull(session.zNoteDao.load(noteId))
    }
}
