/*
 * Guest-user tests send a note to another notebook, merge two notes into one group, or drag one
 * note onto another. Shared helpers draw the sketches, switch to list mode, and drive the move or
 * copy picker. The picker is built by hand from the captured intent while the main screen is
 * stopped. Its result is then handed back to the main screen. The move and copy checks reopen the
 * notebooks grid and read the notebook at position 1. The merge checks confirm in the adapter and
 * in the data helper that one group holds both notes and that the absorbed group's id is gone.
 */
package com.zoho.notebook.notebook

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView
import android.widget.GridView
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A note moved from "My notebook" to a new notebook shows there and no longer in the first; a copy shows in both;
 * two notes merged from multi-select, in the grid or the list, or one dragged onto the other in the list, show as one
 * group of both.
 */
@RunWith(RobolectricTestRunner::class)
class MoveNoteTest : AppUser() {

    @Test
    fun aMovedNoteShowsInTheOtherNotebookOnly() {
        // first is the notes grid captured before the move, still showing the first notebook.
        val (main, first, groupId) = sendASketchToANewNotebook(move = true)
        assertEquals(0, notesShown(first).size)
        // After a move, the notebook at grid position 1 must show exactly the moved group's id.
        assertEquals(listOf(groupId), openNotebook(main, 1).map { it.id })
    }

    @Test
    fun aCopiedNoteShowsInBothNotebooks() {
        val (main, first, groupId) = sendASketchToANewNotebook(move = false)
        assertEquals(listOf(groupId), notesShown(first).map { it.id })
        // For the copy, only the other notebook's count is checked, not which id it shows.
        assertEquals(1, openNotebook(main, 1).size)
    }

    @Test
    fun twoMergedNotesShowAsOneGroupOfBoth() {
        val (main, notes, first, second) = drawTwoSketches()
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.childCount == 2 && grid.getChildAt(1).width > 0 }
        longPress(grid, grid.getChildAt(0)) // starts multi-select with the card picked
        tap(grid, grid.getChildAt(1))
        assertTrue(shadowOf(main).optionsMenu.findItem(R.id.action_group).isVisible) // offered for two picked notes
        shadowOf(main).clickMenuItem(R.id.action_group)
        waitUntil { grid.adapter.count == 1 }
        val merged = notesShown(grid).single()
        assertEquals(setOf("Sketch 1", "Sketch 2"), merged.notes.map { it.title }.toSet())
        // Either id may survive as the merged group, and the other must be gone from storage. If
        // merged.id equals first, second must return null.
        val gone = if (merged.id == first) second else first
        assertNull(NoteBookApplication.getInstance().getzNoteDataHelper().getNoteGroupForId(gone))
    }

    @Test
    fun twoNotesGroupedInListModeShowAsOneGroupOfBoth() {
        val (main, notes, first, second) = drawTwoSketches()
        val list = showTheList(main, notes)
        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(list, list.getChildAt(0))
        tap(list, list.getChildAt(1))
        shadowOf(main).clickMenuItem(R.id.action_group)
        // In list mode the notes are expandable-list groups, so groupCount is the number of note
        // groups shown.
        waitUntil { list.expandableListAdapter.groupCount == 1 }
        val merged = list.expandableListAdapter.getGroup(0) as ZNoteGroup
        assertEquals(setOf("Sketch 1", "Sketch 2"), merged.notes.map { it.title }.toSet())
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        // This checks the stored group as well as the adapter, so a merge that only shows on
        // screen fails.
        assertEquals(2, helper.getNoteGroupForId(merged.id).notes.size)
        assertNull(helper.getNoteGroupForId(if (merged.id == first) second else first))
    }

    @Test
    fun aNoteDraggedOntoAnotherInListModeJoinsItsGroup() {
        val (main, notes, first, second) = drawTwoSketches()
        val list = showTheList(main, notes)
        // Row 1 is dragged onto row 0.
        val (from, onto) = list.getChildAt(1) to list.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        // x is half the row's width and y is the row's vertical centre, both in list coordinates.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from.width / 2f, from.top + from.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the long press picks the row up
        // The move and the up reuse the down's time, so the list reads them as one gesture ending
        // over the target row.
        list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, onto.width / 2f, onto.top + onto.height / 2f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, onto.width / 2f, onto.top + onto.height / 2f, 0))
        waitUntil { list.expandableListAdapter.groupCount == 1 }
        val joined = list.expandableListAdapter.getGroup(0) as ZNoteGroup
        assertEquals(setOf("Sketch 1", "Sketch 2"), joined.notes.map { it.title }.toSet())
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        assertEquals(2, helper.getNoteGroupForId(joined.id).notes.size)
        assertNull(helper.getNoteGroupForId(if (joined.id == first) second else first))
    }

    /**
     * Holds the four values so that callers can destructure them in one line.
     */
    private data class TwoSketches(val main: NoteBookActivity, val notes: Fragment, val first: Long, val second: Long)

    /** Draws two sketches in the first notebook; returns them with the main and notes screens. */
    private fun drawTwoSketches(): TwoSketches {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val first = drawANote(main, "Sketch 1")
        val second = drawANote(main, "Sketch 2")
        return TwoSketches(main, notes, first, second)
    }

    /** Switches the notes screen to its list and waits for both notes' rows. */
    private fun showTheList(main: NoteBookActivity, notes: Fragment): ExpandableListView {
        shadowOf(main).clickMenuItem(R.id.action_view)
        val list = notes.requireView().findViewById<ExpandableListView>(R.id.note_list_view)
        // The test waits for the list to show and for both rows to be laid out before rows are
        // tapped or dragged by position.
        waitUntil { list.isShown && list.childCount == 2 && list.getChildAt(1).width > 0 }
        return list
    }

    /** Creates a notebook, draws a sketch in the first, selects it and moves or copies it to the new one. */
    private fun sendASketchToANewNotebook(move: Boolean): Triple<NoteBookActivity, GridView, Long> {
        val main = guestOnTheNotebooksGrid()
        // A second notebook is added first, so the picker has a target to move or copy to.
        shadowOf(main).clickMenuItem(R.id.action_add)
        shadowOf(Looper.getMainLooper()).idle()
        val (_, notes) = openFirstNotebook(main)
        val groupId = drawANote(main, "Sketch 1")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(grid, grid.getChildAt(0))
        shadowOf(main).clickMenuItem(if (move) R.id.action_multi_move else R.id.action_multi_copy)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The menu action starts the picker for a result, and the recorded request is kept so the
        // result can be matched to it later.
        val started = shadowOf(main).nextStartedActivityForResult
        // The main screen is taken through pause and stop, as when another activity covers it,
        // before the picker is created.
        mainScreen.pause().stop()
        val picker = Robolectric.buildActivity(NoteCardMoveCopyActivity::class.java, started.intent).setup()
        val list = picker.get().findViewById<ListView>(R.id.notebook_selection_list_view)
        list.adapter.getView(0, null, list).performClick() // the only other notebook
        shadowOf(Looper.getMainLooper()).idle()
        picker.get().findViewById<View>(R.id.actionMoveCopy).performClick()
        // Finishing marks the end of the picker's work, so its result code and intent are complete
        // from here on.
        waitUntil { picker.get().isFinishing }
        // The shadow is kept before destroy, so the result can still be read after the picker is
        // torn down.
        val result = shadowOf(picker.get())
        picker.pause().stop().destroy()
        mainScreen.restart()
        // The main screen is restarted and then given the picker's result for the original
        // request, as on return from the picker.
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Triple(main, grid, groupId)
    }

    /**
     * The first idle passes the long-press timeout while the finger is down. The up uses the same
     * point and down time, so it ends the same gesture.
     */
    private fun longPress(parent: View, child: View) {
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        val time = SystemClock.uptimeMillis()
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        parent.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * This reads every adapter item, including any not laid out as children.
     */
    private fun notesShown(grid: GridView) = (0 until grid.adapter.count).map { grid.adapter.getItem(it) as ZNoteGroup }

    /** Goes back to the notebooks grid and opens the notebook at the position; returns the notes it shows. */
    private fun openNotebook(main: NoteBookActivity, at: Int): List<ZNoteGroup> {
        // Back leaves the notes screen for the notebooks grid.
        main.onBackPressed()
        val books = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment")!!.requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        // The test waits until the cell at the position is laid out, so the tap can reach it.
        waitUntil { books.isShown && books.childCount > at && books.getChildAt(at).width > 0 }
        val id = (books.adapter.getItem(at) as ZNotebook).id
        tap(books, books.getChildAt(at))
        waitUntil { main.supportFragmentManager.findFragmentByTag("NoteGroupFragment") != null }
        val notes = main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!
        // This confirms that the opened notes screen belongs to the tapped notebook before its
        // notes are returned.
        assertEquals(id, notes.requireArguments().getLong("notebookId"))
        return notesShown(notes.requireView().findViewById(R.id.note_card_grid_view))
    }
}
