package com.zoho.notebook.passwordcard

import android.widget.GridView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A guest's first password card asks for a passcode, which makes the key pack; the card keeps its user name and
 * password encrypted, and opens again only with the passcode, also after the passcode is changed; a copy made from the
 * notes grid with the passcode opens with it to the same user name and password; the copy's menu marks it favourite and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordCardTest : PasswordCardUser() {

    @Test
    fun aCardIsKeptEncryptedAndOpensWithThePasscode() {
        val main = guestOnTheNotebooksGrid()
        shadowOf(main).clickMenuItem(R.id.action_add) // a second notebook, for the copy
        idle()
        val (_, notes) = openFirstNotebook(main)
        val note = keepAFirstCard(main)
        // The card's content holds the site plain, the user name and password encrypted.
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val kept = helper.getStructuredContentByNoteIdAndType(helper.getNoteForId(note), "PASSWORD_XML").getStructureObject(main).toString()
        assertTrue(kept, kept.contains("example.com"))
        assertFalse(kept, kept.contains("s3cret-42") || kept.contains("alice"))

        // Tapped on the notes grid, the card asks for the passcode: a wrong one opens nothing, the right one the card.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.childCount > 0 }
        assertEquals(listOf("alice", "s3cret-42"), openWith(main, grid, "1111", "2580"))

        // The passcode changed in the lock settings: the card opens with the new one.
        changePasscode(main, "2580", "1357")
        assertEquals(listOf("alice", "s3cret-42"), openWith(main, grid, "1357"))

        // Copied from the grid's selection to the other notebook with the passcode: the copy opens with it, alike.
        copyToTheOtherNotebook(main, grid, "1357")
        main.onBackPressed()
        waitUntil { main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")?.isVisible != true }
        val copies = openNotebookAt(main, 1).second.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { copies.childCount > 0 }
        var copy = 0L
        assertEquals(listOf("alice", "s3cret-42"), openWith(main, copies, "1357") { card ->
            // The card's menu marks the copy favourite, then deletes it: it is in the trash.
            copy = card.fragment().mZNote!!.id
            tapInTheNoteMenu(card, R.string.favourite_text)
            assertTrue(helper.getNoteForId(copy).favorite)
            tapInTheNoteMenu(card, R.string.COM_NOTEBOOK_DELETE)
        })
        waitUntil { helper.getNoteForId(copy).trashed } // once the notes screen's undo snackbar has gone
        assertTrue(helper.getNoteForId(copy).trashed)
    }
}
