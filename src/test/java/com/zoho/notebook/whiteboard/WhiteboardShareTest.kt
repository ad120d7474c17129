package com.zoho.notebook.whiteboard

import com.google.gson.JsonObject
import com.zoho.notebook.R
import com.zoho.notebook.noteboards.NoteboardsUser
import com.zoho.notebook.sharing.ShareBottomSheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A whiteboard made on the web (one page), listed with the noteboards, is shared from its row's more options: the share sheet's add collaborators
 * shares it with another user's address, which the notes server keeps, and the sheet lists that user among its
 * collaborators, as the server answers them.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardShareTest : NoteboardsUser() {

    @Test
    fun aWhiteboardSharedByEmailShowsItsCollaborator() {
        val main = signInOnABusinessPlan()
        notesApi.items("whiteboards")["7001"] = JsonObject().apply {
            addProperty("whiteboard_id", "7001"); addProperty("resource_id", "7001"); addProperty("name", "Sprint plan")
            addProperty("resource_type", "WHITEBOARD"); addProperty("is_trashed", false)
        }
        notesApi.items("whiteboard_pages")["7001-1"] = JsonObject().apply {
            addProperty("page_id", "7001-1"); addProperty("whiteboard_id", "7001"); addProperty("name", "Untitled"); addProperty("order", 1)
        }
        val boards = openNoteboards(main)
        val row = waitForBoard(boards, "Sprint plan")

        // The row's more options, then Share: the share sheet of the whiteboard.
        pickFromMoreOptions(main, row, R.id.share_note_board_btn)
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheet>().single()

        // Add collaborators: another user's address, shared.
        addACollaborator(main, sheet, "friend@example.com", "whiteboard_shares/7001")
    }
}
