package com.zoho.notebook.noteboards

import com.zoho.notebook.R
import com.zoho.notebook.sharing.ShareBottomSheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in user's noteboard (made on the web) is shared from its row's more options: the
 * share sheet's add collaborators shares it with another user's address, which the notes server keeps for the board,
 * and the sheet lists that user among its collaborators, as the server answers them.
 */
@RunWith(RobolectricTestRunner::class)
class NoteboardShareTest : NoteboardsUser() {

    @Test
    fun aNoteboardSharedByEmailShowsItsCollaborator() {
        val main = signInOnABusinessPlan()
        val boardId = "trip"
        noteboardFromTheWeb(boardId, "Trip", "Packing")
        val boards = openNoteboards(main)
        val row = waitForBoard(boards, "Trip")

        // The row's more options, then Share: the share sheet of the noteboard.
        pickFromMoreOptions(main, row, R.id.share_note_board_btn)
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheet>().single()

        // Add collaborators: another user's address, shared.
        addACollaborator(main, sheet, "friend@example.com", "noteboard_shares/$boardId")
    }
}
