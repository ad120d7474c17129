package com.zoho.notebook.sync

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.handdraw.HandDrawActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A synced sketch, open on its screen, renamed on another device of the account: once this device syncs, the screen
 * offers the change (its "updated" snackbar), and Reload shows the new title.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceSketchNoteTest : SignedInUser() {

    private fun find(v: View, text: String): View? =
        if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else v.takeIf { (it as? TextView)?.text?.toString() == text }

    @Test
    fun aSketchRenamedOnAnotherDeviceWhileOpenOffersItsReload() {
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

        // The sketch opens on its screen.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val screen = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The user's phone renames it; this device's network comes back and it fetches the change.
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        otherDevice("/api/v1/notebooks/$book/notecards/$id", "{}", phone,
            "<ZNote><ZMeta><ZTitle>Plan from the phone</ZTitle><ZNoteType>note/sketch</ZNoteType></ZMeta></ZNote>")
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }

        // The open screen offers the update; Reload shows the phone's title.
        val updated = main.getString(R.string.snackbar_sync_update_notebook)
        fun snackbar() = find(screen.get().window.decorView, updated)
        waitUntil { snackbar() != null }
        assertNotNull(synchronized(notesApi) { notesApi.requests.toString() }, snackbar())
        find(screen.get().window.decorView, main.getString(R.string.snackbar_action_reload_notebook))!!.performClick()
        val title = screen.get().findViewById<EditText>(R.id.note_card_action_bar_title_edittext)
        waitUntil { title.text.toString() == "Plan from the phone" }
        assertEquals("Plan from the phone", title.text.toString())
        screen.pause().stop().destroy()
    }
}
