package com.zoho.notebook.whiteboard

import android.os.Looper
import android.view.View
import com.zoho.notebook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Whiteboards from the drawer's Noteboards (business plans on Samsung devices): a whiteboard made on the web, with two
 * pages, is listed among the boards; it opens on its pages (the page button shows the page over the count and opens
 * the grid of the pages); its menu's Add page makes a page on the notes server, listed last and selected, which opens
 * from its tile in the editor and is drawn on there (the whiteboard service keeps its document); and its title
 * renamed there reaches the notes server when the user goes back, and shows in the boards list.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardPagesTest : WhiteboardEditorUser() {

    @Test
    fun aSignedInUserOpensAWhiteboardsPagesAddsOneDrawsOnItAndRenamesIt() {
        val main = signInOnABusinessPlan()
        whiteboardFromTheWeb("7001", "Sprint plan", 2)
        val boards = openNoteboards(main)
        val row = waitForBoard(boards, "Sprint plan")

        // The whiteboard opens on its pages.
        val opened = openTheBoard(main, row)
        val pages = openThePageList(opened)
        waitUntil { pages.viewMoreItems.loads.flatten().size == 2 && pages.mTitle!!.text.toString() == "Sprint plan" }
        assertEquals(listOf("7001-1", "7001-2"), pages.viewMoreItems.loads.flatten().map { it.pageId })
        assertEquals("1/2", pages.pageButton!!.text.toString())
        // The page button shows the grid of the pages.
        pages.pageButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages.binding.activitiesComposeView.isShown)

        // Add page makes a page on the server; it is listed last and selected.
        val menu = pages.binding.noteSettingsToolbar.toolBar.menu
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == pages.getString(R.string.add_page) }.itemId, 0)
        waitUntil { pages.viewMoreItems.loads.flatten().size == 3 }
        val added = notesApi.items("whiteboard_pages").values.single { it["whiteboard_id"].asString == "7001" && it["order"].asInt == 3 }
        assertEquals(added["page_id"].asString, pages.viewMoreItems.loads.flatten().last().pageId)
        assertEquals(added["page_id"].asString, pages.mSelectedPage.value)
        assertEquals("3/3", pages.pageButton!!.text.toString())
        // Its tile opens the new page in the editor, where a text box from the Insert sheet is kept in the page's document.
        val editor = openTheTile(pages, "3")
        insertSheet(editor, 1).requireView().findViewById<View>(com.zoho.notebook.Whiteboard.R.id.text).performClick()
        waitUntil { kept(added["page_integ_id"].asString).elementsCount == 1 }
        assertTrue(kept(added["page_integ_id"].asString).getElements(0).shapeObject.hasShape())

        // Renamed in its title, the whiteboard is renamed on the server as the user leaves.
        pages.mTitle!!.setText("Sprint review")
        pages.onBackPressed()
        waitUntil { pages.isFinishing }
        assertEquals("Sprint review", notesApi.items("whiteboards").getValue("7001")["name"].asString)
        // Back on the boards list, reloaded on the page list's result: the whiteboard shows renamed.
        shadowOf(main).receiveResult(opened, shadowOf(pages).resultCode, shadowOf(pages).resultIntent)
        waitForBoard(boards, "Sprint review")
    }
}
