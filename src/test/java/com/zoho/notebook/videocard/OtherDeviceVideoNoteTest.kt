package com.zoho.notebook.videocard

import android.widget.EditText
import com.zoho.notebook.R
import com.zoho.notebook.sync.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's video note from another device, open on the video screen, renamed on that device: once this device
 * syncs, the screen offers the change (its "updated" snackbar), and Reload shows the new title.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceVideoNoteTest : SignedInUser() {

    @Test
    fun aVideoRenamedOnThePhoneWhileOpenOffersItsReload() {
        val main = signInAndWaitForTheFirstSync()
        // The user's phone makes a video note, which comes to this device and opens in the video screen (the videocard
        // module installed, as Play reports it).
        val (note, _) = anOldNoteFromThePhone("note/video", "Holiday", ByteArray(4096) { (it % 251).toByte() },
            fileName = "holiday.mp4", fileType = "video/mp4")
        val app = main.application
        shadowOf(app.packageManager).installPackage(app.packageManager.getPackageInfo(app.packageName, 0).apply { splitNames = arrayOf("videocard") })
        val open = openThePhonesNote(main)
        assertEquals(VideoActivity::class.java.name, open.component!!.className)
        val screen = Robolectric.buildActivity(VideoActivity::class.java, open).setup()

        // The phone renames it; this device's network comes back and it fetches the change.
        thePhoneRenames(note, "Holiday in Rome", "note/video")
        networkComesBack()

        // The open screen offers the update; Reload shows the phone's title.
        val updated = main.getString(R.string.snackbar_sync_update_notebook)
        fun snackbar() = find(screen.get().window.decorView, updated)
        waitUntil { snackbar() != null }
        assertNotNull(snackbar())
        find(screen.get().window.decorView, main.getString(R.string.snackbar_action_reload_notebook))!!.performClick()
        val title = screen.get().findViewById<EditText>(R.id.note_card_action_bar_title_edittext)
        waitUntil { title.text.toString() == "Holiday in Rome" }
        assertEquals("Holiday in Rome", title.text.toString())
        screen.pause().stop().destroy()
    }
}
