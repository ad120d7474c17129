package com.zoho.notebook.sync

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.versions.VersionBottomSheet
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A synced sketch renamed on another device of the account and on this one before this one has synced: the server keeps
 * both and marks the note in conflict; after sync the sketch opens with the version conflict alert, and its versions list the
 * phone's change (the note itself holds this device's).
 */
@RunWith(RobolectricTestRunner::class)
class ConflictSyncTest : SignedInUser() {

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun find(v: View, text: String): View? =
        if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else v.takeIf { (it as? TextView)?.text?.toString() == text }

    @Test
    fun aNoteChangedHereAndOnAnotherDeviceOpensWithItsConflictAndBothVersions() {
        signInAndWaitForTheFirstSync()

        // A sketch drawn in the general notebook reaches the server.
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Plan")
        fun card() = synchronized(notesApi) { notesApi.items("notecards").values.singleOrNull()?.deepCopy() }
        fun uploaded() = synchronized(notesApi) { notesApi.items("resources").values.any { it.get("notecard_id") == card()?.get("notecard_id") } }
        waitUntil { uploaded() }
        val id = card()!!.get("notecard_id").asString
        val book = card()!!.get("notebook_id").asString
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.getNoteForRemoteId(id)?.constructiveSyncStatus == 19 }

        // The user's phone renames it.
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        otherDevice("/api/v1/notebooks/$book/notecards/$id", "{}", phone,
            "<ZNote><ZMeta><ZTitle>Plan from the phone</ZTitle><ZNoteType>note/sketch</ZNoteType></ZMeta></ZNote>")

        // Before this device has synced, the user renames it here too: the sketch opens, a new title, back saves it.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val editor = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.get().findViewById<EditText>(R.id.note_card_action_bar_title_edittext).setText("Plan for today")
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.pause().stop().destroy()
        waitUntil { card()?.get("name")?.asString == "Plan for today" }
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, "Plan for today", card()?.get("name")?.asString)

        // This device's network comes back: it fetches the account's changes and learns of the conflict.
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        waitUntil { helper.getNoteForRemoteId(id)?.conflicted == true }
        assertTrue(card().toString(), helper.getNoteForRemoteId(id)?.conflicted == true)

        // The sketch opens with the version conflict alert; "Go to versions" marks it seen and lists the versions the server
        // keeps, the phone's among them.
        tap(grid, grid.getChildAt(0))
        val again = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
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
