package com.zoho.notebook.notebook

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.activities.SortOptionsActivity
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A notebook sorted by date created, oldest first, from its menu's sort sheet shows its first note first; a new note dates its notebook, by which the notebooks sort; the settings' sort order. */
@RunWith(RobolectricTestRunner::class)
class SortNotesTest : AppUser() {

    @Test
    fun sortingByDateCreatedOldestFirstShowsTheFirstNoteFirst() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val first = drawANote(main, "Sketch 1")
        val second = drawANote(main, "Sketch 2")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        fun shown() = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ZNoteGroup).id }
        waitUntil { grid.adapter.count == 2 }
        assertEquals(listOf(second, first), shown()) // the newest sketch comes first before sorting

        // Sort by, "Date created oldest first" in the sheet, then back to close it.
        shadowOf(main).clickMenuItem(R.id.action_sort_by)
        shadowOf(Looper.getMainLooper()).idle()
        tapText(main.getString(R.string.date_created_oldest_first))
        val sheet = main.supportFragmentManager.findFragmentByTag("ZSortByBottomSheet") as DialogFragment
        sheet.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { shown() == listOf(first, second) }
        assertEquals(listOf(first, second), shown())
    }

    /** A sketch drawn in a notebook makes the notebook's modified date, by which the notebooks sort, that moment's. */
    @Test
    fun aSketchDrawnInANotebookDatesItsNotebook() {
        val main = guestOnTheNotebooksGrid()
        val (bookId, _) = openFirstNotebook(main)
        fun modified() = ZNoteDataHelper().getNoteBookForId(bookId).lastModifiedDate.time
        val before = modified()
        Thread.sleep(10)
        drawANote(main, "Sketch 1")
        assertTrue(modified() > before)
    }

    /** Settings' Sort by opens the sort screen; back from it, the settings show the order chosen there. */
    @Test
    fun theSortOrderChosenFromTheSettingsShowsThere() {
        val main = guestOnTheNotebooksGrid()
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.ll_sort_options).performClick()
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(SortOptionsActivity::class.java.name, started.intent.component!!.className)
        val sort = Robolectric.buildActivity(SortOptionsActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = sort.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.sortoptions_list_title).text == sort.getString(R.string.title_z_to_a) }.performClick()
        sort.finish()
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(sort.getString(R.string.title_z_to_a), settings.findViewById<TextView>(R.id.tv_selected_sort_option).text.toString())
    }
}
