package com.zoho.notebook.whiteboard

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.zoho.notebook.R
import com.zoho.notebook.noteboards.NoteboardInfoBottomSheet
import com.zoho.notebook.noteboards.NoteboardsUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An emptied whiteboard deleted from its info: a whiteboard made on the web, with one page, listed among the drawer's
 * Noteboards (business plans on Samsung devices), opens on its page grid, where its only page is long-pressed and deleted.
 * Back in the list, its row's more options, Info, shows it as a whiteboard (no cover to choose) with no page to preview,
 * its name typed there is its name on the notes server, and its Delete whiteboard, once confirmed, trashes it on the
 * notes server and takes it off the list.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardDeleteTest : NoteboardsUser() {

    @Test
    fun anEmptiedWhiteboardIsDeletedFromItsInfo() {
        val main = signInOnABusinessPlan()
        whiteboardFromTheWeb("7003", "Retro", 1, made = System.currentTimeMillis())
        val boards = openNoteboards(main)
        val row = waitForBoard(boards, "Retro")

        // Its only page, long-pressed in the page grid and confirmed, is deleted.
        val pages = openThePageList(openTheBoard(main, row))
        waitUntil { pages.viewMoreItems.loads.flatten().size == 1 }
        deleteAPage(pages, "1")
        waitUntil { notesApi.items("whiteboard_pages").isEmpty() }
        pages.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // The row's more options, then Info: the whiteboard's info.
        pickFromMoreOptions(main, boardRow(boards, "Retro")!!, R.id.info_board_btn)
        val info = main.supportFragmentManager.fragments.filterIsInstance<NoteboardInfoBottomSheet>().single().requireView()
        assertEquals("Retro", info.findViewById<TextView>(R.id.noteboardTitle).text.toString())
        assertEquals(main.getString(R.string.delete_whiteboard), info.findViewById<TextView>(R.id.deleteNoteboard).text.toString())
        assertFalse(info.findViewById<View>(R.id.chooseCoverBtn).isShown)
        // Its preview, asked of the server, shows (the whiteboard has no page to draw it from).
        waitUntil { info.findViewById<View>(R.id.boardBackgroundImage).isShown }

        // Its name, tapped, typed and done, is the whiteboard's name on the server.
        val title = info.findViewById<EditText>(R.id.noteboardTitle)
        title.performClick()
        title.setText("Retrospective")
        title.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { notesApi.items("whiteboards").getValue("7003")["name"].asString == "Retrospective" }
        assertEquals("Retrospective", notesApi.items("whiteboards").getValue("7003")["name"].asString)

        // Delete whiteboard, confirmed: trashed on the server, and off the list.
        info.findViewById<View>(R.id.deleteBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirm()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { boardRow(boards, "Retro") == null && boardRow(boards, "Retrospective") == null }
        assertTrue(notesApi.items("whiteboards").getValue("7003")["is_trashed"].asBoolean)
    }
}
