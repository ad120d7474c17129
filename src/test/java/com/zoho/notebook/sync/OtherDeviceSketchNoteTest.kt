package com.zoho.notebook.sync

import android.widget.EditText
import com.zoho.notebook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A synced sketch, open on its screen, renamed on another device of the account: once this device syncs, the screen
 * offers the change (its "updated" snackbar), and Reload shows the new title.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceSketchNoteTest : SignedInUser() {

    @Test
    fun aSketchRenamedOnAnotherDeviceWhileOpenOffersItsReload() {
        // A synced sketch opens on its screen.
        val sketch = aSyncedSketch()
        val main = sketch.main
        val screen = openTheSketch(sketch)

        // The user's phone renames it; this device's network comes back and it fetches the change.
        thePhoneRenames(sketch.id, "Plan from the phone")
        networkComesBack()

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
