package com.zoho.notebook.sync

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.GridView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.editor.ScriptsKeptWebView
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLEncoder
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
import org.robolectric.annotation.Config

/**
 * A text note with a photo, made on another device and last opened more than 30 days ago, comes to this device without
 * its photo (the sync leaves such a note's files for later); opened, its page shows the photo's placeholder, and the photo
 * is then downloaded from the download host the notes server names and handed to the page in the placeholder's place.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceImageNoteTest : SignedInUser() {

    private fun znml(content: String) = "<ZNote><ZMeta><ZTitle>Receipt</ZTitle><ZCreatedDate>2026-11-01T09:00:00+0000</ZCreatedDate><ZModifiedDate>2026-11-01T09:00:00+0000</ZModifiedDate><ZNoteColor>#FFFFFF</ZNoteColor><ZNoteType>note/text</ZNoteType></ZMeta>" +
        "<ZContent><![CDATA[$content]]></ZContent></ZNote>"

    @Test
    @Config(shadows = [ScriptsKeptWebView::class])
    fun aPhotoNotYetDownloadedShowsItsPlaceholderInTheOpenedNote() {
        val main = signInAndWaitForTheFirstSync()

        // The user's phone makes a notebook with a text note, attaches a photo to it and puts the photo in its text.
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        val book = otherDevice("/api/v1/notebooks", """{"name":"From my phone"}""", phone).get("notebook_id").asString
        val note = otherDevice("/api/v1/notebooks/$book/notecards", "{}", phone, znml("<div>Lunch</div>")).get("notecard_id").asString
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val image = otherDevice("/api/v1/notebooks/$book/notecards/$note/resources", "{}", phone, png = photo).get("resource_id").asString
        val content = znml("<div>Lunch</div><zimage resource-id=\"$image\" type=\"image/png\" width=\"40\" height=\"30\"></zimage>")
        otherDevice("/api/v1/notecards/$note/push?attachment=" + URLEncoder.encode(content, "UTF-8"), """{"name":"Receipt"}""", phone, method = "PUT")
        // The user last opened the note 40 days ago (the test's own setting on the server).
        val longAgo = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40)))
        synchronized(notesApi) { notesApi.items("notecards")[note]!!.addProperty("last_accessed_time", longAgo) }

        // This device's network comes back: the note comes with its photo's record, the photo itself not downloaded.
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.getResourceForRemoteId(image) != null && helper.getNoteForRemoteId(note)?.content.orEmpty().contains("<img") }
        assertTrue(helper.getNoteForRemoteId(note)?.content.toString(), helper.getResourceForRemoteId(image)?.isDownloaded == false)

        // The grid offers the new notebook; it opens with the note, and the note opens in the editor.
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
        val open = shadowOf(main).nextStartedActivity
        assertEquals(AddNoteActivity::class.java.name, open.component!!.className)
        val reading = Robolectric.buildActivity(AddNoteActivity::class.java, open).setup().get()
        val editor = reading.window.decorView.findViewsOf(RichEditor::class.java).single()
        val page = shadowOf(editor as WebView)
        waitUntil { page.lastLoadDataWithBaseURL != null }

        // The page shows the text, and the photo as its placeholder drawn in place of the image (or the downloaded photo
        // itself, when the download that opening the note starts ends before the page is written).
        val shown = page.lastLoadDataWithBaseURL.data
        val placeholder = Regex("<img [^>]*class=\"image\"[^>]*src=\"data:image/bmp;base64,").containsMatchIn(shown)
        assertTrue(shown, shown.contains("Lunch"))

        // The photo is downloaded from the download host the notes server names, and the page, once loaded, is handed the file in place of the placeholder.
        page.webViewClient.onPageFinished(editor, "file:///android_asset/editor/")
        // (The page's pending scripts run once it is loaded, in either order: the page keeps them all.)
        fun handed() = (page as ScriptsKeptWebView).scripts.toList().filter { it.startsWith("javascript:updateDownloadedImage(") }
        waitUntil { helper.getResourceForRemoteId(image)?.isDownloaded == true && (!placeholder || handed().isNotEmpty()) }
        val kept = helper.getResourceForRemoteId(image)!!
        assertTrue(kept.path, kept.isDownloaded && File(kept.path).readBytes().contentEquals(photo))
        if (placeholder) assertTrue(handed().toString(), handed().any { it.contains(URLEncoder.encode(kept.path, "UTF-8")) })
        else assertTrue(shown, shown.contains("src=\"" + File(kept.path).parent + "/"))
    }
}
