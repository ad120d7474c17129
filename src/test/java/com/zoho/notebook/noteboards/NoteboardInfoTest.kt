package com.zoho.notebook.noteboards

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A noteboard (made on the web) from its row's more options in the drawer's Noteboards (business plans on Samsung
 * devices): Delete, once confirmed, deletes another board on the notes server and takes it off the list; Favourite
 * makes it a favourite on the notes server. Info shows the board's name and a preview of its lists,
 * as the server keeps them; the name edited there is the board's name on the server, and its Delete, once confirmed,
 * deletes the board on the server, and the list shows none.
 */
@RunWith(RobolectricTestRunner::class)
class NoteboardInfoTest : NoteboardsUser() {

    private fun rows(list: RecyclerView, textId: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it)?.findViewById<TextView>(textId)?.text?.toString() }

    @Test
    fun aNoteboardsInfoShowsItsListsAndDeletesIt() {
        val main = signInOnABusinessPlan()
        noteboardFromTheWeb("trip", "Trip", "Packing")
        noteboardFromTheWeb("chores", "Chores", "Laundry")
        val boards = openNoteboards(main)
        val fragment = main.supportFragmentManager.findFragmentByTag("NoteboardsFragment")!!

        // Delete, from a row's more options, confirmed: the board is gone from the server and from the list.
        pickFromMoreOptions(main, waitForBoard(boards, "Chores"), R.id.note_board_delete_btn)
        confirm()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { boardRow(boards, "Chores") == null }
        assertEquals(setOf("trip"), notesApi.items("noteboards").keys)
        waitUntil { rows(boards, R.id.boardList1Title) == listOf("Packing") }

        // Favourite, from the row's more options: the server keeps the board as a favourite.
        pickFromMoreOptions(main, waitForBoard(boards, "Trip"), R.id.favorite_note_board_btn)
        waitUntil { notesApi.items("noteboards").getValue("trip")["favorite"]?.asBoolean == true }
        assertTrue(notesApi.items("noteboards").getValue("trip")["favorite"].asBoolean)

        // The row's more options (the list may be laid out again as the first sync ends), then Info: the sheet shows the board
        // and its list.
        pickFromMoreOptions(main, waitForBoard(boards, "Trip"), R.id.info_board_btn)
        val info = main.supportFragmentManager.fragments.filterIsInstance<NoteboardInfoBottomSheet>().single().requireView()
        waitUntil { info.findViewById<TextView>(R.id.boardList1Title).text.toString() == "Packing" }
        assertEquals("Trip", info.findViewById<TextView>(R.id.noteboardTitle).text.toString())
        assertEquals(main.getString(R.string.delete_noteboard), info.findViewById<TextView>(R.id.deleteNoteboard).text.toString())

        // Its name, tapped, typed and done, is the board's name on the server.
        val title = info.findViewById<EditText>(R.id.noteboardTitle)
        title.performClick()
        title.setText("Errands")
        title.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { notesApi.items("noteboards").values.single()["name"].asString == "Errands" }

        // Delete, confirmed: the board is gone from the server and from the list.
        info.findViewById<View>(R.id.deleteBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirm()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { boards.childCount == 0 }
        assertTrue(notesApi.items("noteboards").isEmpty() && notesApi.items("boardlists").isEmpty())
        assertTrue(fragment.requireView().findViewById<View>(R.id.quote_container).isShown)
    }
}
