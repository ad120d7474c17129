package com.zoho.notebook.sharing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.sync.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's notebook, made by the app and synced, is shared from its notes screen's menu: the share sheet's add
 * collaborators shares it with another user's address, which the notes server keeps for the notebook, and the sheet lists
 * that user among its collaborators, as the server answers them.
 */
@RunWith(RobolectricTestRunner::class)
class NotebookShareTest : SignedInUser() {

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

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
        sheet.requireView().findViewById<View>(R.id.addCollaboratorsContainer).performClick()
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == AddCollaboratorActivity::class.java.name }
        val add = Robolectric.buildActivity(AddCollaboratorActivity::class.java, started.intent).setup().get()
        (add.findViewById<ViewGroup>(R.id.addMemberFieldContainer).getChildAt(0) as EditText).setText("friend@example.com")
        val toolbar = (add.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as Toolbar
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        waitUntil { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals(listOf("friend@example.com"), synchronized(notesApi) { notesApi.items("notebook_shares/$remoteId").keys.toList() })

        // Back on the share sheet, the collaborators list, fetched from the server, shows the user.
        shadowOf(main).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.collaboratorsList)
        waitUntil { list.isShown && texts(list).any { it.contains("friend@example.com") } }
        assertTrue(texts(list).toString(), list.isShown && texts(list).any { it.contains("friend@example.com") })
    }
}
