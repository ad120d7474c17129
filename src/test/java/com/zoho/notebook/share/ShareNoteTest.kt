package com.zoho.notebook.share

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.publicshare.activities.ShareLinkActivity
import com.zoho.notebook.sharing.AddCollaboratorActivity
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.sync.SignedInUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in user's synced sketch is shared from its note menu: the share sheet shows the note's link, and the note shared
 * with another user's address shows that user among its collaborators, as the notes server keeps them; made public from
 * Export, the note's public link, as the server made it, shows on the link screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShareNoteTest : SignedInUser() {

    private fun composeRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun aSyncedNoteSharedByEmailShowsItsLinkAndCollaborator() {
        signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Sketch 1")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun remoteId() = synchronized(notesApi) { notesApi.items("notecards").keys.singleOrNull() }
        waitUntil { remoteId()?.let { id -> helper.allNotes.any { it.remoteId == id } } == true }

        // The sketch opens from the notebook; its menu's Share opens the share sheet with the note's link.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val editor = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(editor).clickMenuItem(R.id.action_info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The sheet's list shows its first items; the user scrolls down to Share.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { composeRoot(it.window!!.decorView) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .single { SemanticsActions.ScrollToIndex in it.config }
            .let { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(it.config[SemanticsProperties.CollectionInfo].rowCount - 1) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(editor.getString(R.string.share))
        val sheet = editor.supportFragmentManager.findFragmentByTag("ShareBottomSheet") as ShareBottomSheet
        val link = sheet.requireView().findViewById<TextView>(R.id.permaLinkText)
        assertTrue(link.text.toString(), link.isShown && link.text.contains(remoteId()!!))

        // Add collaborators: another user's address, shared.
        sheet.requireView().findViewById<View>(R.id.addCollaboratorsContainer).performClick()
        val started = shadowOf(editor).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddCollaboratorActivity::class.java, started.intent).setup().get()
        (add.findViewById<ViewGroup>(R.id.addMemberFieldContainer).getChildAt(0) as EditText).setText("friend@example.com")
        val toolbar = (add.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as Toolbar
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        waitUntil { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val kept = synchronized(notesApi) { notesApi.items("shares/" + remoteId()).keys.toList() }
        assertEquals(listOf("friend@example.com"), kept)

        // Back on the share sheet, the collaborators list, fetched from the server, shows the user.
        shadowOf(editor).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.collaboratorsList)
        waitUntil { list.isShown && texts(list).any { it.contains("friend@example.com") } }
        assertTrue(texts(list).toString(), list.isShown && texts(list).any { it.contains("friend@example.com") })

        // Public share from the note menu's Export: confirmed, the server makes the note public, and the link screen shows its link.
        sheet.dismiss()
        shadowOf(editor).clickMenuItem(R.id.action_info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(editor.getString(R.string.export_caption))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.publicShareContainer).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(editor).peekNextStartedActivity()?.component?.className == ShareLinkActivity::class.java.name }
        val shareLink = Robolectric.buildActivity(ShareLinkActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        val card = synchronized(notesApi) { notesApi.items("notecards")[remoteId()]!!.deepCopy() }
        assertTrue(card.toString(), card.get("is_shared_public")?.asBoolean == true)
        val shown = shareLink.findViewById<TextView>(R.id.link_tv)
        assertTrue(shown.isShown)
        assertEquals(card.get("public_shared_url").asString, shown.text.toString())
    }
}
