/*
 * Drives the notebook app as a guest through Robolectric to check that deleting a note moves it to
 * the trash, where it can be put back or erased. It also checks that a note marked favourite is
 * listed in the favourites, and that a trashed copy from the server keeps the local note's name.
 * Each test starts from the inherited AppUser helpers, then acts on views found by id inside
 * fragments found by tag. Results reach the screen through the main looper, so every action is
 * followed by idling it or by polling with waitFor before anything is asserted.
 */
package com.zoho.notebook.trash

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.fragments.NoteGroupFragment
import com.zoho.notebook.info.NoteCardInfoBottomSheet
import com.zoho.notebook.models.ZGridItemModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.helper.CloudBrokerHelper
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.trash.fragment.ZTrashFragment
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Notes deleted from a notebook go to the trash, come back from it and are erased when it is emptied; notes marked favourite show in the favourites. */
@RunWith(RobolectricTestRunner::class)
class TrashAndFavouritesTest : AppUser() {

    /**
     * Follows one note group through delete, put back, delete again and empty trash. The list
     * counts show what the user sees; the data helper shows the stored state, which goes from
     * trashed to gone.
     */
    @Test
    fun aDeletedNoteGoesToTrashComesBackAndIsErased() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val groupId = drawANote(main, "Sketch 1")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        assertEquals(1, grid.adapter.count)

        deleteTheOnlyNote(main, grid)
        assertEquals(0, grid.adapter.count)

        // The drawer's Trash entry lists it.
        var trash = openTrash(main)
        var list = trash.requireView().findViewById<RecyclerView>(R.id.id_recyclerview)
        assertEquals(1, list.adapter!!.itemCount)
        // The empty grid alone does not tell trashed from removed; reading the group back by id
        // shows it is still stored, with its trashed flag set.
        assertEquals(true, NoteBookApplication.getInstance().getzNoteDataHelper().getNoteGroupForId(groupId).trashed)

        // Put back: the note is in its notebook again and the trash is empty.
        list.getChildAt(0).performClick()
        // Clicking the row shows the trash bottom sheet; a second of looper time lets it be added
        // before it is looked up by its "ZTRASH" tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = main.supportFragmentManager.findFragmentByTag("ZTRASH")!!
        sheet.requireView().findViewById<View>(R.id.trash_recover_container).performClick()
        // Put back does not finish within the click, so the count is polled until the row leaves
        // the list, and only then asserted.
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        openFromDrawer(main, R.id.nav_notebooks)
        val books = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment")!!.requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        // The first card must exist and have a width, that is, be laid out, before
        // openFirstNotebook acts on the grid.
        waitFor { books.isShown && books.childCount > 0 && books.getChildAt(0).width > 0 }
        val (_, notesAgain) = openFirstNotebook(main)
        val gridAgain = notesAgain.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitFor { gridAgain.adapter?.count == 1 }
        assertEquals(1, gridAgain.adapter.count)
        // Matching the id shows the card in the notebook is the same group that was trashed, not a
        // new note.
        assertEquals(groupId, (gridAgain.adapter.getItem(0) as ZNoteGroup).id)

        // Deleted again and the trash emptied, it is gone for good.
        deleteTheOnlyNote(main, gridAgain)
        trash = openTrash(main)
        list = trash.requireView().findViewById<RecyclerView>(R.id.id_recyclerview)
        // The list is looked up again after reopening, because the earlier reference was taken
        // before the drawer switched screens.
        assertEquals(1, list.adapter!!.itemCount)
        shadowOf(main).clickMenuItem(R.id.action_empty_trash)
        // Idling lets the confirmation dialog show, so getLatestDialog returns it rather than an
        // earlier dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        // Once the trash is emptied the lookup returns null: the group's record is deleted, not
        // just flagged.
        assertEquals(null, NoteBookApplication.getInstance().getzNoteDataHelper().getNoteGroupForId(groupId))
    }

    /**
     * Marks the note favourite through multi-select, finds it in the favourites grid, then deletes
     * it from there and checks that its note is trashed.
     */
    @Test
    fun aFavouriteNoteShowsInFavourites() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val groupId = drawANote(main, "Sketch 1")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)

        // Select mode is turned on first, so the tap that follows picks the card for the Favourite
        // action.
        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(grid, grid.getChildAt(0))
        shadowOf(main).clickMenuItem(R.id.action_favourite)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        openFromDrawer(main, R.id.nav_favourites)
        val favourites = main.supportFragmentManager.findFragmentByTag("ZFavouriteFragment")!!
        val favGrid = favourites.requireView().findViewById<GridView>(R.id.id_fav_grid_view)
        waitFor { (favGrid.adapter?.count ?: 0) > 0 }
        assertEquals(1, favGrid.adapter.count)
        // Favourites rows are ZGridItemModel wrappers; here favObject holds a ZNote, whose
        // notegroupId links it back to the drawn group.
        val note = (favGrid.adapter.getItem(0) as ZGridItemModel).favObject as ZNote
        assertEquals(groupId, note.notegroupId)
        assertTrue(favGrid.isShown)

        // Deleted there (a long press starts multi-select with the card picked), it goes to Trash.
        waitFor { favGrid.childCount > 0 && favGrid.getChildAt(0).width > 0 }
        longPress(favGrid, favGrid.getChildAt(0))
        // Back ends multi-select and stays on the favourites; a long press starts it again.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The cast is needed because isMultiSelectEnable exists only on ZNGridView. The check
        // shows that Back ended selection without leaving the favourites screen.
        assertTrue(favourites.isVisible && !(favGrid as ZNGridView).isMultiSelectEnable)
        longPress(favGrid, favGrid.getChildAt(0))
        shadowOf(main).clickMenuItem(R.id.action_delete)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete is given three seconds of looper time, and then the adapter is polled until
        // it is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { (favGrid.adapter?.count ?: 0) == 0 }
        assertEquals(0, favGrid.adapter?.count ?: 0)
        // Favourites hold notes rather than groups, so the trashed flag is read on the note by its
        // own id.
        assertEquals(true, NoteBookApplication.getInstance().getzNoteDataHelper().getNoteForId(note.id).trashed)
    }

    /**
     * Switches the notebook to its list view with action_view, deletes from the expandable list,
     * and checks that its group count drops and the group is trashed.
     */
    @Test
    fun aNoteDeletedInListModeGoesToTrash() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val groupId = drawANote(main, "Sketch 1")
        shadowOf(main).clickMenuItem(R.id.action_view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = notes.requireView().findViewById<ExpandableListView>(R.id.note_list_view)
        // The grid has just been swapped for the list, so the test waits until the list's first
        // row is shown and laid out.
        waitFor { list.isShown && list.childCount > 0 && list.getChildAt(0).width > 0 }
        assertEquals(1, list.expandableListAdapter.groupCount)

        deleteTheOnlyNote(main, list)
        waitFor { list.expandableListAdapter.groupCount == 0 }
        assertEquals(0, list.expandableListAdapter.groupCount)
        assertEquals(true, NoteBookApplication.getInstance().getzNoteDataHelper().getNoteGroupForId(groupId).trashed)
    }

    /**
     * Reaches the card's info sheet through onInfoClick(0) on the fragment's grid helper, skipping
     * the swipe, and deletes the card from the sheet.
     */
    @Test
    fun aNoteDeletedFromItsInfoLeavesTheGrid() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Sketch 1")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        assertEquals(1, grid.adapter.count)

        // The card's info, opened from its swipe options, deletes it.
        (notes as NoteGroupFragment).supportNoteGroupGrid!!.onInfoClick(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (main.supportFragmentManager.fragments.single { it is NoteCardInfoBottomSheet } as NoteCardInfoBottomSheet).onDelete()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { grid.adapter.count == 0 }
        assertEquals(0, grid.adapter.count)
    }

    @Test
    fun aNoteTheServerSendsBackTrashedKeepsItsFolder() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        val groupId = drawANote(main, "Sketch 1")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val note = helper.getNoteGroupForId(groupId).notes.single()
        // The note's name is kept, because the test checks that copying the server's card leaves
        // it unchanged.
        val folder = note.name

        // The sync copies a trashed note card from the server onto the note stored here.
        val card = APINoteCard().apply {
            id = "card-1"; name = "Sketch 1"; type = "note/sketch"; color = "#FFFFFF"
            createdTime = Date(); modifiedTime = Date()
        }
        // The broker and its capsule helper share the same data helper, so the copy lands in the
        // store that the assertion then reads.
        CloudBrokerHelper(main, helper, ZSyncCapsuleHelper(main, helper)).createOrCopyTrashedNote(card, note)
        assertEquals(folder, helper.getNoteForId(note.id).name)
    }

    /**
     * Long-presses the child at its centre. DOWN and UP share one downTime, so they form a single
     * gesture, and a second of looper time between them is longer than the platform's long-press
     * timeout.
     */
    private fun longPress(parent: View, child: View) {
        // left and top are relative to the parent, so x and y are already in the coordinates that
        // the parent's dispatchTouchEvent expects.
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        val time = SystemClock.uptimeMillis()
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        parent.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Returns as soon as the list has an adapter, so callers can read itemCount at once; the cast
     * throws if no fragment has the tag.
     */
    private fun openTrash(main: NoteBookActivity): ZTrashFragment {
        openFromDrawer(main, R.id.nav_trash)
        val trash = main.supportFragmentManager.findFragmentByTag("ZTrashFragment") as ZTrashFragment
        waitFor { trash.view?.findViewById<RecyclerView>(R.id.id_recyclerview)?.adapter != null }
        return trash
    }

    /** Lets background work (list queries, put back, empty trash) finish and post back. */
    private fun waitFor(done: () -> Boolean) {
        // Tries up to 50 rounds. Each round sleeps 50 ms of real time for worker threads and then
        // runs 100 ms of main-looper time. A condition that is never met ends the loop silently,
        // and the assertion that follows reports the failure.
        for (i in 0 until 50) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
