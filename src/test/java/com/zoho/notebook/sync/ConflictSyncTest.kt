package com.zoho.notebook.sync

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.versions.VersionBottomSheet
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A synced sketch renamed on another device of the account and on this one before this one has synced: the server keeps
 * both and marks the note in conflict; after sync the sketch opens with the version conflict alert, and its versions list the
 * phone's change (the note itself holds this device's).
 */
@RunWith(RobolectricTestRunner::class)
class ConflictSyncTest : SignedInUser() {

    @Test
    fun aNoteChangedHereAndOnAnotherDeviceOpensWithItsConflictAndBothVersions() {
        val sketch = aSyncedSketch()
        val main = sketch.main
        val id = sketch.id
        fun card() = synchronized(notesApi) { notesApi.items("notecards").values.singleOrNull()?.deepCopy() }
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()

        // The user's phone renames it.
        thePhoneRenames(sketch.id, "Plan from the phone")

        // Before this device has synced, the user renames it here too: the sketch opens, a new title, back saves it.
        val editor = openTheSketch(sketch)
        editor.get().findViewById<EditText>(R.id.note_card_action_bar_title_edittext).setText("Plan for today")
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.pause().stop().destroy()
        waitUntil { card()?.get("name")?.asString == "Plan for today" }
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, "Plan for today", card()?.get("name")?.asString)

        // This device's network comes back: it fetches the account's changes and learns of the conflict.
        networkComesBack()
        waitUntil { helper.getNoteForRemoteId(id)?.conflicted == true }
        assertTrue(card().toString(), helper.getNoteForRemoteId(id)?.conflicted == true)

        // The sketch opens with the version conflict alert; "Go to versions" marks it seen and lists the versions the server
        // keeps, the phone's among them.
        val again = openTheSketch(sketch).get()
        fun alert() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && main.getString(R.string.version_conflict) in texts(it.window!!.decorView) }
        waitUntil { alert() != null }
        assertTrue(ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView) }.toString(), alert() != null)
        find(alert()!!.window!!.decorView, main.getString(R.string.go_to_versions))!!.performClick()
        fun versions() = (again.supportFragmentManager.findFragmentByTag("VersionBottomSheet") as VersionBottomSheet?)
            ?.view?.findViewById<RecyclerView>(R.id.versionRecycleList)?.adapter?.itemCount ?: 0
        val kept = synchronized(notesApi) { notesApi.items("versions/$id").size }
        waitUntil { versions() == kept }
        assertTrue(synchronized(notesApi) { notesApi.items("versions/$id").values.any { it.get("name")?.asString == "Plan from the phone" } })
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, kept, versions())
        assertTrue(helper.getNoteForRemoteId(id)?.conflicted != true)
    }
}
