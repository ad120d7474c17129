/*
 * Tests exporting a saved note from its Export sheet: as an image, PDF, plain share, zip of
 * several notes and .znote, plus bringing those files back in through Attach, the settings import
 * and another app's share. Each test builds its scene with the shared helpers: a guest on the
 * notebooks grid, a note drawn or written, then the listed note reopened in its editor. Export
 * results are read from the intent handed to other apps, and its stream bytes are checked by their
 * format's magic header. Dialogs and started activities are drained between steps so the next read
 * sees only what the step just produced.
 */
package com.zoho.notebook.export

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition
import com.zoho.notebook.AppUser
import com.zoho.notebook.OtherAppProvider
import com.zoho.notebook.R
import com.zoho.notebook.activities.ExplicitShareActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.pageReports
import java.io.File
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
import org.robolectric.shadows.ShadowToast

/** A saved note is exported from its menu's Export sheet; the app writes the file and offers it to other apps. */
@RunWith(RobolectricTestRunner::class)
class ExportTest : AppUser() {

    @Test
    fun aSketchIsSharedViaOtherAppsAsAnImage() {
        // A saved sketch opened in its editor.
        val editor = openASavedSketch("Trip plan")
        exportRow(editor, label(editor, "export_via_other_apps"))
        val send = sharedIntent()
        // The sketch goes out as an image of any subtype, with the note's title as the share
        // subject.
        assertEquals("image/*", send.type)
        assertEquals("Trip plan", send.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aSketchIsExportedAsPdfAndShared() {
        val editor = openASavedSketch("Trip plan")
        // The PDF row's sheet is kept so that its other rows can be checked below.
        val sheet = exportRow(editor, label(editor, "export_as_pdf"))
        // A sketch has no Markdown or HTML export: its sheet leaves those rows out.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.exportAsMarkdownContainer, R.id.exportAsHtmlContainer).map { sheet.findViewById<View>(it).visibility })
        val send = sharedIntent()
        assertEquals("application/pdf", send.type)
        // The first five bytes of every PDF file are the "%PDF-" header, so reading them shows the
        // stream holds a PDF.
        assertEquals("%PDF-", String(streamBytes(send).copyOf(5)))
    }

    @Test
    fun aTextNoteIsSharedViaOtherAppsWithItsText() {
        val editor = openASavedTextNote("<div>Buy milk</div>")
        exportRow(editor, label(editor, "export_via_other_apps"))
        val send = sharedIntent()
        assertEquals("text/*", send.type)
        // Trimmed because the shared text may carry whitespace around the note's words.
        assertEquals("Buy milk", send.getStringExtra(Intent.EXTRA_TEXT)!!.trim())
    }

    @Test
    fun aTextNoteIsExportedAsImageAndShared() {
        val editor = openASavedTextNote("<div>Buy milk</div>")
        // The export waits on the page's answer below, so the row is tapped without the usual
        // wait.
        exportRow(editor, label(editor, "export_to_image"), wait = false)
        // The editor asks its page for the content height (editor.js answers it); then the note is drawn to a PNG.
        val page = editor.window.decorView.findViewsOf(RichEditor::class.java).single() as WebView

        // Robolectric's WebView runs no script, so the test itself answers the editor's last
        // evaluateJavascript call with a content height of 400.
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue("400")
        waitForStart()
        val send = sharedIntent()
        assertEquals("image/png", send.type)
        val png = streamBytes(send)
        // A PNG file starts with an 8-byte signature whose bytes 1 to 3 are "PNG"; more than 8
        // bytes means something follows the signature.
        assertTrue(png.size > 8 && png[1] == 'P'.code.toByte() && png[2] == 'N'.code.toByte() && png[3] == 'G'.code.toByte())
    }

    @Test
    fun aGuestsTextNoteAsTxtHtmlOrMarkdownAsksForSync() {
        val editor = openASavedTextNote("<div>Buy milk</div>")
        // Each of the three rows is tried in turn on the same open editor.
        for (row in listOf("export_as_txt", "export_as_html", "export_as_markdown").map { label(editor, it) }) {
            // The toast record is cleared so the latest toast can only come from this row.
            ShadowToast.reset()
            exportRow(editor, row, wait = false)
            assertEquals(editor.getString(R.string.note_not_synced), ShadowToast.getTextOfLatestToast())
            // No app is offered anything: the unsynced note is not exported.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            // Open dialogs are closed and the looper run, so the next row starts from the editor
            // again.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun selectedNotesAreExportedAsOneZipAndShared() {
        // Storage permissions are granted up front so the export can write its zip without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Sketch 1")
        drawANote(main, "Sketch 2")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // Both sketches are listed, so each grid child below is one of them.
        assertEquals(2, grid.adapter.count)
        shadowOf(main).clickMenuItem(R.id.action_select)
        // One second of virtual time lets the posts queued by selection mode run before the cards
        // are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // In selection mode each tap selects a card.
        for (i in 0 until grid.childCount) tap(grid, grid.getChildAt(i))
        // nextStartedActivity pops one start per call, so looping until null empties the queue;
        // the share read later is then the export's own.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { }
        shadowOf(main).clickMenuItem(R.id.action_export)
        // Up to 40 rounds of a 250 ms real sleep plus one virtual second of looper time, about 10
        // s in all, until the password question shows as an AlertDialog.
        for (i in 0 until 40) {
            Thread.sleep(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (ShadowDialog.getLatestDialog()?.let { it.isShowing && it is androidx.appcompat.app.AlertDialog } == true) break
        }
        // "Protect with a password?" No: the zip goes out as it is.
        val ask = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog is checked to be the password prompt before it is answered.
        assertEquals(main.getString(R.string.znote_password_prompt), ask.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The share may come wrapped in a chooser; then the intent to send is its EXTRA_INTENT.
        val send = if (started.action == Intent.ACTION_CHOOSER) @Suppress("DEPRECATION") started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else started
        assertEquals("application/zip", send.type)
        val zip = streamBytes(send)
        // Zip files start with the "PK" signature.
        assertEquals("PK", String(zip, 0, 2, Charsets.US_ASCII))
        // Each entry name is read in turn until nextEntry returns null.
        val names = java.util.zip.ZipInputStream(zip.inputStream()).use { z -> generateSequence { z.nextEntry }.map { it.name }.toList() }
        // One .znote per selected note: 2.
        assertEquals(2, names.count { it.endsWith(".znote") })
    }

    @Test
    fun aChecklistItemOfOneLongWordIsWrappedInsideThePdfPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        // A single item of 240 "x" characters, with no space at which the line could break.
        writeAChecklist(main, "Codes", listOf("x".repeat(240)))
        val editor = openTheListedNote(main, notes)
        exportRow(editor, label(editor, "export_as_pdf"))
        val pdf = streamBytes(sharedIntent())
        // Every character ends inside the A4 page, 595 pt wide.
        var right = 0f
        PDDocument.load(pdf).use { doc ->
            object : PDFTextStripper() {
                // xDirAdj plus widthDirAdj is the right edge of a glyph in direction-adjusted page
                // coordinates; the widest edge over all glyphs is kept.
                override fun writeString(text: String, positions: MutableList<TextPosition>) { for (p in positions) right = maxOf(right, p.xDirAdj + p.widthDirAdj) }
            }.getText(doc)
        }
        // 595 pt is the width of an A4 page.
        assertTrue("text ends at $right pt", right in 1f..595f)
    }

    /**
     * Grants storage, opens the first notebook as a guest, draws a sketch with the given title and
     * reopens it from the grid.
     */
    private fun openASavedSketch(title: String): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, title)
        return openTheListedNote(main, notes)
    }

    private fun openTheListedNote(main: NoteBookActivity, notes: Fragment): Activity {
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // Exactly one note must be listed, so child 0 is the note just saved.
        assertEquals(1, grid.adapter.count)
        tap(grid, grid.getChildAt(0))
        val open = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(open.component!!.className) as Class<Activity>
        // The editor is built from the very intent the grid started, so it opens that note.
        val editor = Robolectric.buildActivity(type, open).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (page in editor.window.decorView.findViewsOf(RichEditor::class.java)) {
            // Robolectric's WebView loads no page, so each rich editor is told its page finished
            // loading at the editor asset URL; the editor's page-ready work runs then.
            shadowOf(page as WebView).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Empties the queue of started activities so callers read only the starts that come after.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { }
        return editor
    }

    /** Write from the create menu, as TextNoteEditorTest does: the page answers for editor.js; back saves. */
    private fun openASavedTextNote(html: String): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, html)
        leaveTheEditor(main, editor, page, html)
        return openTheListedNote(main, notes)
    }

    @Test
    fun aNoteExportedAsZNoteIsImportedFromAttachAsANoteAgain() {
        val editor = openASavedTextNote("<div>Buy milk</div>")
        // The file goes out as it is, a tar of Note.znel and its files.
        val bytes = exportAsZNote(editor)
        // A POSIX tar header holds "ustar" at byte offset 257.
        assertEquals("ustar", String(bytes, 257, 5, Charsets.US_ASCII))
        // The bytes are written under a .znote name in the app's external files directory, where
        // the picker result below points.
        val znote = File(editor.getExternalFilesDir(null), "Shopping.znote").apply { writeBytes(bytes) }
        // Closes what the export left open, so the notes screen can take taps.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }

        // The notes screen's create menu, Attach, Choose a file: the .znote is a note again.
        val main = mainScreen.get()
        val grid = main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The create menu's Attach entry opens a list of sources; child 0 of that list is chosen.
        tapText(main.getString(R.string.attach))
        val sources = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        tap(sources, sources.getChildAt(0))
        val chooser = shadowOf(main).nextStartedActivityForResult
        ShadowToast.reset()
        // Stands in for the file picker: it returns OK with the .znote's file URI as data.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(znote)))
        // The grid holds the exported note and the imported one.
        waitUntil { grid.adapter.count == 2 }
        assertEquals(main.getString(R.string.note_imported), ShadowToast.getTextOfLatestToast())
        // Each grid item is a group holding exactly one note.
        val notes = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ZNoteGroup).notes.single() }
        assertTrue(notes.all { it.zNoteTypeTemplate.type == "note/mixed" && (it.content ?: "").contains("Buy milk") })
    }

    @Test
    fun aZipOfExportedNotesIsImportedFromSettings() {
        // The zip's note joins the one written.
        val main = importAZipFromSettings(openASavedTextNote("<div>Buy milk</div>"), "Notes/Shopping.znote")
        fun written() = main.getZNoteDataHelper().getAllNotes().count { (it.content ?: "").contains("Buy milk") }
        // The original note plus the imported copy makes 2.
        waitUntil { written() == 2 }
        assertEquals(2, written())
    }

    @Test
    fun aSketchExportedAsZNoteIsImportedFromSettingsWithItsImage() {
        // The sketch comes back as a second sketch, with its drawing's file; the import ends with its toast of the count imported.
        val main = importAZipFromSettings(openASavedSketch("Trip plan"), "Notes/Trip plan.znote")
        // The import is done once its toast shows.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        val sketches = main.getZNoteDataHelper().getAllNotes().filter { it.zNoteTypeTemplate.type == "note/sketch" && it.title == "Trip plan" }
        assertEquals(2, sketches.size)
        // Each of the two sketches holds an image resource whose file is not empty.
        assertTrue(sketches.all { n -> n.resources.any { it.mimeType.startsWith("image/") && File(it.path).length() > 0 } })
    }

    @Test
    fun aZipHoldingAZipOfTwoNotesIsImportedInFull() {
        // The settings zip holds a zip of two exported notes: both are imported, and the toast tells of a full import.
        val editor = openASavedTextNote("<div>Buy milk</div>")
        val znote = exportAsZNote(editor)
        // An inner zip with two entries, a.znote and b.znote, each holding the same exported note.
        val inner = java.io.ByteArrayOutputStream().also { out ->
            java.util.zip.ZipOutputStream(out).use { z -> for (n in listOf("a", "b")) { z.putNextEntry(java.util.zip.ZipEntry("$n.znote")); z.write(znote) } }
        }.toByteArray()
        val main = importAZipFromSettings(editor, "Notes/Inner.zip", inner)
        val toasts = listOf(R.string.successfully_imported_notebook_data, R.string.data_imported).map { main.getString(it) }
        waitUntil { ShadowToast.getTextOfLatestToast() in toasts }
        // The written note plus its two imported copies makes 3.
        assertEquals(3, main.getZNoteDataHelper().getAllNotes().count { (it.content ?: "").contains("Buy milk") })
        // Of the two possible toasts, the full-import one must be the last shown.
        assertEquals(toasts[0], ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNoteExportedAsZNoteAndSharedInFromAnotherAppIsANoteAgain() {
        val editor = openASavedTextNote("<div>Buy milk</div>")
        // The provider serves this file; it is set before the provider is used below, since
        // reading the lateinit field unset throws.
        FilesProvider.file = File(RuntimeEnvironment.getApplication().cacheDir, "other.bin").apply { writeBytes(exportAsZNote(editor)) }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        val grid = mainScreen.get().supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // The notes screen steps aside while the share screen runs, and it is restarted after the
        // import.
        mainScreen.pause().stop()

        // A files app shares the .znote; the share sheet offers the notes app's share screen, which imports it.
        Robolectric.setupContentProvider(FilesProvider::class.java, "com.other.files")
        val send = Intent(Intent.ACTION_SEND).setType("application/octet-stream")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.other.files/docs/12"))
        val app = RuntimeEnvironment.getApplication()
        // single() asserts that exactly one activity of the app takes a SEND of an octet stream.
        val resolved = app.packageManager.queryIntentActivities(send, 0).single().activityInfo.name
        assertEquals(ExplicitShareActivity::class.java.name, resolved)
        // The resolved activity is set as the intent's component, as the system does when the user
        // picks it.
        send.component = android.content.ComponentName(app.packageName, resolved)
        ShadowToast.reset()
        val share = Robolectric.buildActivity(ExplicitShareActivity::class.java, send).setup()
        // The share screen finishes itself once the import is done.
        waitUntil { share.get().isFinishing }
        assertEquals(app.getString(R.string.note_imported), ShadowToast.getTextOfLatestToast())
        share.pause().stop().destroy()

        // Back in the notebook, the imported note stands beside the exported one, with its text.
        mainScreen.restart()
        waitUntil { grid.adapter.count == 2 }
        val notes = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ZNoteGroup).notes.single() }
        assertTrue(notes.all { it.zNoteTypeTemplate.type == "note/mixed" && (it.content ?: "").contains("Buy milk") })
    }

    /**
     * Looks a string up by resource name; an unknown name gives id 0 and getString then throws
     * Resources.NotFoundException.
     */
    private fun label(editor: Activity, name: String) = editor.getString(editor.resources.getIdentifier(name, "string", editor.packageName))
}

/** Another app's files provider, as a files app shares a document: a content URI with its name and size. */
class FilesProvider : OtherAppProvider("application/octet-stream", "Shopping.znote", { FilesProvider.file }) {
    // Set by the test before the provider is read; the lambda reads it only when the provider
    // serves the file.
    companion object { lateinit var file: File }
}
