package com.zoho.notebook.sharing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteCardActivity
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.sync.SignedInUser
import java.time.Duration
import org.junit.Assert.assertEquals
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

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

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
        sheet.requireView().findViewById<View>(R.id.addCollaboratorsContainer).performClick()
        val started = generateSequence { shadowOf(stack).nextStartedActivityForResult }
            .first { it.intent.component?.className == AddCollaboratorActivity::class.java.name }
        val add = Robolectric.buildActivity(AddCollaboratorActivity::class.java, started.intent).setup().get()
        (add.findViewById<ViewGroup>(R.id.addMemberFieldContainer).getChildAt(0) as EditText).setText("friend@example.com")
        val toolbar = (add.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as Toolbar
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        waitUntil { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals(listOf("friend@example.com"), synchronized(notesApi) { notesApi.items("collection_shares/$remoteId").keys.toList() })

        // Back on the share sheet, the collaborators list, fetched from the server, shows the user.
        shadowOf(stack).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.collaboratorsList)
        waitUntil { list.isShown && texts(list).any { it.contains("friend@example.com") } }
        assertTrue(texts(list).toString(), list.isShown && texts(list).any { it.contains("friend@example.com") })
    }
}
