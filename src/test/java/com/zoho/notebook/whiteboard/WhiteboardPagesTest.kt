package com.zoho.notebook.whiteboard

import android.os.Looper
import com.zoho.notebook.noteboards.NoteboardsUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Whiteboards from the drawer's Noteboards (business plans on Samsung devices): a whiteboard made on the web, with two
 * pages, is listed among the boards; it opens on its pages (the page button shows the page over the count and opens
 * the grid of the pages), and its title renamed there reaches the notes server when the user goes back.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardPagesTest : NoteboardsUser() {

    @Test
    fun aSignedInUserOpensAWhiteboardsPagesAndRenamesIt() {
        val main = signInOnABusinessPlan()
        whiteboardFromTheWeb("7001", "Sprint plan", 2)
        val boards = openNoteboards(main)
        val row = waitForBoard(boards, "Sprint plan")

        // The whiteboard opens on its pages.
        val pages = openThePageList(openTheBoard(main, row))
        waitUntil { pages.viewMoreItems.loads.flatten().size == 2 && pages.mTitle!!.text.toString() == "Sprint plan" }
        assertEquals(listOf("7001-1", "7001-2"), pages.viewMoreItems.loads.flatten().map { it.pageId })
        assertEquals("1/2", pages.pageButton!!.text.toString())
        // The page button shows the grid of the pages.
        pages.pageButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages.binding.activitiesComposeView.isShown)

        // Renamed in its title, the whiteboard is renamed on the server as the user leaves.
        pages.mTitle!!.setText("Sprint review")
        pages.onBackPressed()
        waitUntil { pages.isFinishing }
        assertEquals("Sprint review", notesApi.items("whiteboards").getValue("7001")["name"].asString)
    }
}
