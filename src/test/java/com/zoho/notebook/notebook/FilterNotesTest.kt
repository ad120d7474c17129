/*
 * One test draws two sketches in the first notebook and marks one as a favourite through select
 * mode and the favourite menu item. It then opens the filter sheet, taps its Favourites caption
 * and Done, and polls until the adapter holds only that note's group id. The looper is advanced
 * after each menu action so that posted UI work has run before the next step.
 */
package com.zoho.notebook.notebook

import android.os.Looper
import android.view.View
import android.widget.GridView
import androidx.fragment.app.DialogFragment
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A notebook filtered by favourites from its menu's filter sheet shows only its favourite note. */
@RunWith(RobolectricTestRunner::class)
class FilterNotesTest : AppUser() {

    @Test
    fun filteringByFavouritesShowsOnlyTheFavouriteNote() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val favourite = drawANote(main, "Sketch 1")
        drawANote(main, "Sketch 2")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // The test waits until both cards exist and the second has a width, so the tap below hits
        // a laid-out card.
        waitUntil { grid.adapter.count == 2 && grid.childCount == 2 && grid.getChildAt(1).width > 0 }

        // Select, tap the first sketch's card, Favourite.
        val card = (0 until grid.childCount).first { (grid.adapter.getItem(grid.firstVisiblePosition + it) as ZNoteGroup).id == favourite }
        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(grid, grid.getChildAt(card))
        shadowOf(main).clickMenuItem(R.id.action_favourite)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { grid.adapter.count == 2 }
        // A count of 2 here shows that marking a favourite alone hides nothing, and only the
        // filter narrows the grid.
        assertEquals(2, grid.adapter.count) // both still shown before filtering

        // Filter, the Favourites chip in the sheet, then Done.
        shadowOf(main).clickMenuItem(R.id.action_filter)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("ZFilterBottomSheet") as DialogFragment
        // The sheet's views live in its dialog's window, so they are looked up from that window's
        // decor view.
        val root = sheet.requireDialog().window!!.decorView
        root.findViewById<View>(R.id.favorite_caption).performClick()
        root.findViewById<View>(R.id.done).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The filter lands after Done, so the test polls until one item remains before comparing
        // ids.
        waitUntil { grid.adapter.count == 1 }
        assertEquals(listOf(favourite), (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ZNoteGroup).id })
    }
}
