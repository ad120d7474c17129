package com.zoho.notebook.sync

import android.graphics.Bitmap
import android.webkit.WebView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.editor.ScriptsKeptWebView
import com.zoho.notebook.editor.web.RichEditor
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A text note with a photo, made on another device and last opened more than 30 days ago, comes to this device without
 * its photo (the sync leaves such a note's files for later); opened, its page shows the photo's placeholder, and the photo
 * is then downloaded from the download host the notes server names and handed to the page in the placeholder's place.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceImageNoteTest : SignedInUser() {

    @Test
    @Config(shadows = [ScriptsKeptWebView::class])
    fun aPhotoNotYetDownloadedShowsItsPlaceholderInTheOpenedNote() {
        val main = signInAndWaitForTheFirstSync()

        // The user's phone makes a text note, attaches a photo to it and puts the photo in its text; the note comes to this
        // device with its photo's record, the photo itself not downloaded.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val (note, image) = anOldNoteFromThePhone("note/text", "Receipt", photo) {
            "<div>Lunch</div><zimage resource-id=\"$it\" type=\"image/png\" width=\"40\" height=\"30\"></zimage>"
        }
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.getNoteForRemoteId(note)?.content.orEmpty().contains("<img") }

        // The grid offers the new notebook; it opens with the note, and the note opens in the editor.
        val open = openThePhonesNote(main)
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
