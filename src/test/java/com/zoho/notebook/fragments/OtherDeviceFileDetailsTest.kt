package com.zoho.notebook.fragments

import android.widget.TextView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.FileCardActivity
import com.zoho.notebook.sync.SignedInUser
import com.zoho.notebook.widgets.ProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A file note from another device that came here before its file reached the server: opened, its card fetches the note's
 * details while it shows its progress, and then shows the file, offering Download.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceFileDetailsTest : SignedInUser() {

    @Test
    fun aNoteWhoseFileCameLaterShowsItOnceItsDetailsAreFetched() {
        val main = signInAndWaitForTheFirstSync()
        val (_, file) = anOldNoteFromThePhone("note/file", "minutes.txt", "Minutes of the meeting".toByteArray(),
            fileName = "minutes.txt", fileType = "text/plain", fileLater = true)
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()

        // The card opens with no file to show: it fetches the note's details behind its progress.
        val card = Robolectric.buildActivity(FileCardActivity::class.java, openThePhonesNote(main)).setup().get()
        val fetching = ShadowDialog.getLatestDialog()
        assertTrue(fetching is ProgressDialog && fetching.isShowing)

        // The details bring the file's record: the progress hides and the card offers the file's Download.
        val tapToView = card.findViewById<TextView>(R.id.tap_to_view)
        waitUntil { helper.getResourceForRemoteId(file) != null && !fetching.isShowing }
        assertFalse(fetching.isShowing)
        waitUntil { tapToView.text.toString() == card.getString(R.string.GENERAL_TEXT_DOWNLOAD) }
        assertEquals(card.getString(R.string.GENERAL_TEXT_DOWNLOAD), tapToView.text.toString())
    }
}
