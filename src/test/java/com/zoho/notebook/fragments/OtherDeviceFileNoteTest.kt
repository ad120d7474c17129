package com.zoho.notebook.fragments

import android.net.ConnectivityManager
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.FileCardActivity
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.sync.SignedInUser
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A file note made on another device and last opened more than 30 days ago comes without its file; its card offers
 * Download, and once the file is downloaded the card shows it ready to view.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceFileNoteTest : SignedInUser() {

    @Test
    fun aFileDownloadedFromItsCardShowsReadyToView() {
        val main = signInAndWaitForTheFirstSync()

        // The user's phone makes a notebook with a file note holding a text file.
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        val book = otherDevice("/api/v1/notebooks", """{"name":"From my phone"}""", phone).get("notebook_id").asString
        val znml = "<ZNote><ZMeta><ZTitle>minutes.txt</ZTitle><ZNoteColor>#FFFFFF</ZNoteColor><ZNoteType>note/file</ZNoteType></ZMeta><ZContent><![CDATA[]]></ZContent></ZNote>"
        val note = otherDevice("/api/v1/notebooks/$book/notecards", "{}", phone, znml).get("notecard_id").asString
        val text = "Minutes of the meeting".toByteArray()
        val file = otherDevice("/api/v1/notebooks/$book/notecards/$note/resources", "{}", phone, png = text,
            fileName = "minutes.txt", fileType = "text/plain").get("resource_id").asString
        // The user last opened the note 40 days ago (the test's own setting on the server).
        val longAgo = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40)))
        synchronized(notesApi) { notesApi.items("notecards")[note]!!.addProperty("last_accessed_time", longAgo) }

        // This device's network comes back: the note comes with its file's record, the file itself not downloaded.
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.getResourceForRemoteId(file) != null && helper.getNoteForRemoteId(note) != null }
        assertTrue(helper.getResourceForRemoteId(file)?.isDownloaded == false)

        // The notebook opens with the note, and the note opens in the file card, which offers Download.
        val grid = (main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt).requireView()
        waitUntil { (grid.findViewById<View>(R.id.notifier_txt)?.parent as View?)?.isShown == true }
        (grid.findViewById<View>(R.id.notifier_txt).parent as View).performClick()
        val books = grid.findViewById<ZNGridView>(R.id.noteBookGridView)
        fun listed() = (0 until books.adapter.count).map { (books.adapter.getItem(it) as ZNotebook).title }
        waitUntil { "From my phone" in listed() && books.childCount > listed().indexOf("From my phone") }
        tap(books, books.getChildAt(listed().indexOf("From my phone")))
        waitUntil { main.supportFragmentManager.findFragmentByTag("NoteGroupFragment") != null }
        val notes = main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { notes.adapter.count == 1 && notes.childCount == 1 }
        tap(notes, notes.getChildAt(0))
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val open = shadowOf(main).nextStartedActivity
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
