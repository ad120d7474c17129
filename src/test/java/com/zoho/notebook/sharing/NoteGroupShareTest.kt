package com.zoho.notebook.sharing

import android.os.Looper
import android.widget.GridView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteCardActivity
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.sync.SignedInUser
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's two sketches, grouped into a stack and synced, are shared from the stack's screen menu: the share
 * sheet's add collaborators shares the group with another user's address, which the notes server keeps for the group,
 * and the sheet lists that user among its collaborators, as the server answers them.
 */
@RunWith(RobolectricTestRunner::class)
class NoteGroupShareTest : SignedInUser() {

    @Test
    fun aNoteGroupSharedByEmailShowsItsCollaborator() {
        signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Sketch 1")
        drawANote(main, "Sketch 2")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun sent() = synchronized(notesApi) { notesApi.items("notecards").keys.toList() }.let { ids -> ids.size == 2 && ids.all { helper.getNoteForRemoteId(it) != null } }
        waitUntil { sent() }
        assertTrue(sent())

        // The two notes picked in multi-select are grouped into one stack, which reaches the server as a note group.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(grid, grid.getChildAt(0))
        tap(grid, grid.getChildAt(1))
        shadowOf(main).clickMenuItem(R.id.action_group)
        waitUntil { grid.adapter.count == 1 }
        val groupId = (grid.adapter.getItem(0) as ZNoteGroup).id
        fun remoteId() = helper.getNoteGroupForId(groupId)?.remoteId?.takeIf { id -> synchronized(notesApi) { notesApi.items("collections").containsKey(id) } }
        waitUntil { remoteId() != null }
        val remoteId = remoteId()!!

        // The stack opens on its own screen, whose menu's Share opens the group's share sheet.
        tap(grid, grid.getChildAt(0))
        val stack = Robolectric.buildActivity(NoteCardActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stack.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(stack).optionsMenu.findItem(R.id.action_share).isVisible)
        shadowOf(stack).clickMenuItem(R.id.action_share)
        waitUntil { stack.supportFragmentManager.fragments.any { it is ShareBottomSheet } }
        val sheet = stack.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheet>().single()

        // Add collaborators: another user's address, shared.
        addACollaborator(stack, sheet, "friend@example.com", "collection_shares/$remoteId")
    }
}
