package com.zoho.notebook.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.nb_data.zusermodel.ZCover
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity

/** The notebook picker that a sketch's "Set as notebook cover", the trash's Recover (its notebook gone) and a conflicted note's Move open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the cover is drawn from the sketch's image
class MoveCopyScreenTest : AppUser() {

    private val helper get() = NoteBookApplication.getInstance().getzNoteDataHelper()

    @Test
    fun aSketchSetAsNotebookCoverBecomesThePickedNotebooksCover() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, notes) = openFirstNotebook(main)
        drawANote(main, "Sketch 1")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val editor = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapInTheNoteMenu(editor, R.string.set_as_notebook_cover)

        assertEquals(Activity.RESULT_OK, pickNotebook(editor, notebookId, thenMove = false).resultCode)
        val cover = helper.getNoteBookForId(notebookId).zCover
        assertTrue(cover.stock == false && File(cover.path).exists())
        assertEquals(1, helper.allNotes.size) // nothing copied
    }

    @Test
    fun aNoteRecoveredWhenItsNotebookIsGoneIsPutBackInThePickedNotebook() {
        val main = guestOnTheNotebooksGrid()
        // A new notebook gets one of the stock covers that sync brings (the trash shows it); this guest is offline.
        helper.saveCover(ZCover().apply { stock = true; trashed = false; status = 8002 })
        shadowOf(main).clickMenuItem(R.id.action_add)
        shadowOf(Looper.getMainLooper()).idle()
        val (notebookId, notes) = openNotebookAt(main, 1)
        val groupId = drawANote(main, "Sketch 1")
        deleteTheOnlyNote(main, notes.requireView().findViewById(R.id.note_card_grid_view))

        // Then its notebook, from the notebook's menu.
        shadowOf(main).clickMenuItem(R.id.action_notebook_delete)
        waitUntil { helper.getNoteBookForId(notebookId).trashed == true }

        // Recover on the note in the trash asks for a notebook; the user picks the default one.
        openFromDrawer(main, R.id.nav_trash)
        val list = main.supportFragmentManager.findFragmentByTag("ZTrashFragment")!!.requireView().findViewById<RecyclerView>(R.id.id_recyclerview)
        waitUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }
        val row = (0 until 2).single { list.adapter!!.getItemViewType(it) != 2 } // the note, not the notebook
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.supportFragmentManager.findFragmentByTag("ZTRASH")!!.requireView().findViewById<View>(R.id.trash_recover_container).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val defaultId = helper.defaultNoteBook.id
        pickNotebook(main, defaultId, thenMove = true)

        // The note is out of the trash, in that notebook; only the deleted notebook is left in the trash.
        waitUntil { list.adapter?.itemCount == 1 }
        val group = helper.getNoteGroupForId(groupId)
        assertTrue(group.trashed == false && group.notes.single().trashed == false)
        assertEquals(defaultId, group.notebookId)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aNoteInActionConflictMovedToANotebookLeavesTheConflict() {
        val main = guestOnTheNotebooksGrid()
        shadowOf(main).clickMenuItem(R.id.action_add)
        shadowOf(Looper.getMainLooper()).idle()
        val (notebookId, notes) = openNotebookAt(main, 1)
        val groupId = drawANote(main, "Sketch 1")
        // The sketch's move was refused on the server (the test's own setting, as sync marks it).
        helper.markNoteAsActionConflicted(helper.getNoteGroupForId(groupId).notes.single(), true)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val editor = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Move, from the note menu, to the default notebook resolves it.
        tapInTheNoteMenu(editor, R.string.COM_NOTEBOOK_MOVE)
        val defaultId = helper.defaultNoteBook.id
        assertTrue(defaultId != notebookId)
        pickNotebook(editor, defaultId, thenMove = true)
        val group = helper.getNoteGroupForId(groupId)
        assertEquals(defaultId, group.notebookId)
        assertTrue(group.actionConflict != true && group.notes.single().actionConflict != true)
    }

    /** In the picker the screen opened, taps the notebook (then Move when asked) and hands the picker's result back. */
    private fun pickNotebook(from: Activity, notebookId: Long, thenMove: Boolean): ShadowActivity {
        val started = shadowOf(from).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(NoteCardMoveCopyActivity::class.java, started.intent).setup()
        val list = picker.get().findViewById<ListView>(R.id.notebook_selection_list_view)
        val at = (0 until list.adapter.count).single { list.adapter.getItemId(it) == notebookId }
        list.adapter.getView(at, null, list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        if (thenMove) picker.get().findViewById<View>(R.id.actionMoveCopy).performClick()
        waitUntil { picker.get().isFinishing }
        val result = shadowOf(picker.get())
        picker.pause().stop().destroy()
        shadowOf(from).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return result
    }
}
