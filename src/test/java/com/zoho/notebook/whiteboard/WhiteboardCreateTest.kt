package com.zoho.notebook.whiteboard

import android.content.Intent
import android.view.View
import com.zoho.notebook.R
import com.zoho.notebook.noteboards.NoteboardsUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The create menu's Whiteboard, offered with its Noteboard (business plans on Samsung devices): a whiteboard "Untitled" is
 * made on the notes server with its first page, and its page list opens on that page.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardCreateTest : NoteboardsUser() {

    @Test
    fun theCreateMenusWhiteboardMakesOneAndOpensItsFirstPage() {
        val main = signInOnABusinessPlan()
        openNoteboards(main)
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        tapText(main.getString(R.string.COM_NOTEBOOK_WHITEBOARD))

        waitUntil { notesApi.items("whiteboard_pages").isNotEmpty() }
        val board = notesApi.items("whiteboards").values.single()
        assertEquals("Untitled", board["name"].asString)
        val page = notesApi.items("whiteboard_pages").values.single()
        assertEquals(board["whiteboard_id"].asString, page["whiteboard_id"].asString)

        // The page list is started once the page is made (the sign-in's browser tab was started before it).
        var opened: Intent? = null
        waitUntil {
            opened = shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == ZPageListActivity::class.java.name } ?: opened
            opened != null
        }
        assertEquals(board["whiteboard_id"].asString, opened!!.getStringExtra("modelRemoteId"))
        val pages = openThePageList(opened!!)
        waitUntil { pages.viewMoreItems.loads.flatten().size == 1 }
        assertEquals(page["page_id"].asString, pages.viewMoreItems.loads.flatten().single().pageId)
    }
}
