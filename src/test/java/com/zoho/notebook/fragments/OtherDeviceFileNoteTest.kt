package com.zoho.notebook.fragments

import android.view.View
import android.widget.TextView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.FileCardActivity
import com.zoho.notebook.sync.SignedInUser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A file note made on another device and last opened more than 30 days ago comes without its file; its card offers
 * Download, and once the file is downloaded the card shows it ready to view.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceFileNoteTest : SignedInUser() {

    @Test
    fun aFileDownloadedFromItsCardShowsReadyToView() {
        val main = signInAndWaitForTheFirstSync()

        // The user's phone makes a file note holding a text file; it comes to this device without the file.
        val text = "Minutes of the meeting".toByteArray()
        val (_, file) = anOldNoteFromThePhone("note/file", "minutes.txt", text, fileName = "minutes.txt", fileType = "text/plain")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()

        // The notebook opens with the note, and the note opens in the file card, which offers Download.
        val open = openThePhonesNote(main)
        assertEquals(FileCardActivity::class.java.name, open.component!!.className)
        val card = Robolectric.buildActivity(FileCardActivity::class.java, open).setup().get()
        val tapToView = card.findViewById<TextView>(R.id.tap_to_view)
        waitUntil { tapToView.text.toString() == card.getString(R.string.GENERAL_TEXT_DOWNLOAD) }

        // Download fetches the file; the card then shows it ready to view.
        tapToView.performClick()
        waitUntil { helper.getResourceForRemoteId(file)?.isDownloaded == true && tapToView.isShown }
        val kept = helper.getResourceForRemoteId(file)!!
        assertTrue(File(kept.path).readBytes().contentEquals(text))
        assertEquals(card.getString(R.string.tap_to_view_text), tapToView.text.toString())
        assertEquals(View.GONE, card.findViewById<View>(R.id.progressBar).visibility)
    }
}
