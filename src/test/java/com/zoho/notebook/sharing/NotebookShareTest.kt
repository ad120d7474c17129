package com.zoho.notebook.sharing

import android.os.Looper
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.sync.SignedInUser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's notebook, made by the app and synced, is shared from its notes screen's menu: the share sheet's add
 * collaborators shares it with another user's address, which the notes server keeps for the notebook, and the sheet lists
 * that user among its collaborators, as the server answers them.
 */
@RunWith(RobolectricTestRunner::class)
class NotebookShareTest : SignedInUser() {

    @Test
    fun aNotebookSharedByEmailShowsItsCollaborator() {
        signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (notebookId, _) = openFirstNotebook(main)
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val remoteId = helper.getNoteBookForId(notebookId).remoteId
        assertTrue(remoteId, synchronized(notesApi) { notesApi.items("notebooks").containsKey(remoteId) })

        // The notes screen's menu shows Share for the synced notebook; it opens the notebook's share sheet.
        main.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(main).optionsMenu.findItem(R.id.action_share).isVisible)
        shadowOf(main).clickMenuItem(R.id.action_share)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheet>().single()

        // Add collaborators: another user's address, shared.
        addACollaborator(main, sheet, "friend@example.com", "notebook_shares/$remoteId")
    }
}
