package com.zoho.notebook.whiteboard

import com.zoho.notebook.noteboards.NoteboardsUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A whiteboard page deleted from the page list: a whiteboard made on the web, with two pages, opens from the drawer's
 * Noteboards on its pages; in the grid of the pages, a long press on a page's tile asks to delete the page, and once
 * confirmed the page is gone from the notes server and from the list.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardPageDeleteTest : NoteboardsUser() {

    @Test
    fun aLongPressedPageIsDeletedOnConfirm() {
        val main = signInOnABusinessPlan()
        whiteboardFromTheWeb("7002", "Roadmap", 2)
        val boards = openNoteboards(main)
        val pages = openThePageList(openTheBoard(main, waitForBoard(boards, "Roadmap")))
        waitUntil { pages.viewMoreItems.loads.flatten().size == 2 }

        // A long press on the second page's tile asks to delete it; confirmed, the page goes from the server and the list.
        deleteAPage(pages, "2")
        waitUntil { pages.viewMoreItems.loads.flatten().size == 1 }
        assertEquals(listOf("7002-1"), pages.viewMoreItems.loads.flatten().map { it.pageId })
        assertEquals("1/1", pages.pageButton!!.text.toString())
        assertEquals(setOf("7002-1"), notesApi.items("whiteboard_pages").keys)
    }
}
