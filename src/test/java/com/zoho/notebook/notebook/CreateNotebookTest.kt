/*
 * Three guest-user tests drive the notebooks grid and the notes screen through taps and menu
 * clicks. After each step they idle or advance the main looper, then check adapters, started
 * intents and stored notebooks. The first test adds a notebook from the menu, finds it as the one
 * new id, taps its cell and checks that the notes fragment opened for that id. The second test
 * creates a collection from the notes screen's button and builds the captured collection screen by
 * hand. The third test edits a notebook title in place and checks that the stored title changes
 * after the drawer opens.
 */
package com.zoho.notebook.notebook

import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteCardActivity
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.widgets.AdapterTitleTextView
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateNotebookTest : AppUser() {

    @Test
    fun guestCreatesANotebookThatShowsInTheGridAndOpens() {
        val main = guestOnTheNotebooksGrid()
        val grid = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt
        val gridView = grid.requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        // Records the ids already shown, so that the added notebook can be found by difference
        // instead of by an assumed grid position.
        val before = (0 until gridView.adapter.count).map { (gridView.adapter.getItem(it) as ZNotebook).id }

        shadowOf(main).clickMenuItem(R.id.action_add)
        // Runs the add's posted main-thread work, so the adapter holds the new notebook before it
        // is searched.
        shadowOf(Looper.getMainLooper()).idle()

        // single throws unless exactly one id is new, so this also checks that one click made
        // exactly one notebook. at is an adapter position.
        val at = (0 until gridView.adapter.count).single { (gridView.adapter.getItem(it) as ZNotebook).id !in before }
        val notebook = gridView.adapter.getItem(at) as ZNotebook
        // Grid children are indexed from the first visible position. Adapter position 3 with
        // firstVisiblePosition 0 is child 3, and with firstVisiblePosition 2 it is child 1.
        tap(gridView, gridView.getChildAt(at - gridView.firstVisiblePosition))
        assertTrue(main.isNoteGroupFragmentVisible)
        // The notebookId argument ties the opened screen to the notebook that was added, not just
        // to any notebook.
        assertEquals(notebook.id, main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!.requireArguments().getLong("notebookId"))
    }

    /** The notes screen's create menu makes an empty "Untitled" collection; its tap opens the collection's screen, titled by its hint. */
    @Test
    fun guestCreatesACollectionThatOpensOnItsScreen() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        // Advances the main looper one second, so work the button posts with a delay has run
        // before the menu text is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.create_collection))
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // A child with zero width has not been laid out yet, so the tap waits until the single
        // card has a size.
        waitUntil { grid.childCount == 1 && grid.getChildAt(0).width > 0 }
        tap(grid, grid.getChildAt(0))
        // Robolectric records the started activity instead of running it, so the intent is read
        // back here and launched by hand below.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(NoteCardActivity::class.java.name, started.component!!.className)
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals((grid.adapter.getItem(0) as ZNoteGroup).id, started.getLongExtra("noteGroupId", -1))
        val collection = Robolectric.buildActivity(NoteCardActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val title = collection.findViewById<TextView>(R.id.note_group_action_bar_title)
        // The empty text with the hint set shows that the new collection has no name, and only the
        // hint reads Untitled.
        assertEquals("", title.text.toString())
        assertEquals(collection.getString(R.string.COM_NOTEBOOK_UNTITLED), title.hint.toString())
    }

    @Test
    fun guestRenamesANotebookByItsTitleInTheGrid() {
        val main = guestOnTheNotebooksGrid()
        val grid = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt
        val gridView = grid.requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        val notebook = gridView.adapter.getItem(0) as ZNotebook

        // Tapping a notebook's title edits it in place; the notebook stays closed.
        val title = gridView.getChildAt(0).findViewById<AdapterTitleTextView>(R.id.note_book_title_edittext)
        title.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Focus on the title shows that the tap started an in-place edit rather than opening the
        // notebook.
        assertTrue(title.isFocused)
        assertFalse(main.isNoteGroupFragmentVisible)
        title.setText("Groceries")

        // Opening the drawer ends the edit, and the notebook keeps the new title.
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        // The new title reaches storage later, so the test polls the data helper until it reads
        // Groceries.
        waitUntil { main.zNoteDataHelper.getNoteBookForId(notebook.id)?.title == "Groceries" }
        assertFalse(main.isNoteGroupFragmentVisible)
        assertEquals("Groceries", main.zNoteDataHelper.getNoteBookForId(notebook.id)?.title)
    }
}
