package com.zoho.notebook.editor

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Looper
import android.os.Messenger
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.GalleryProvider
import com.zoho.notebook.activities.ImageNoteActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.audio.NewAudioHeadService
import com.zoho.notebook.dialog.AddLinkDialog
import com.zoho.notebook.editor.EditorOptionsAdapter
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.handdraw.PaintView
import com.zoho.notebook.imagecard.PhotoPagerAdapter
import com.zoho.notebook.fragments.AddNoteFragment
import com.zoho.notebook.lock.SessionLockServiceKt
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.pageReports
import com.zoho.notebook.settings.activity.PhotoSizeSettingsActivity
import com.zoho.notebook.widgets.bottomsheets.EditorAttachmentBottomSheet
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.util.DataSource

/** A text note written in the rich-text editor, formatted, linked, given photos from the gallery (a tapped one opens in the image viewer, whose Delete takes it out of the note), a sketch, a file or a recording, is kept in its notebook and opens again with its HTML. The page's JavaScript does not run under Robolectric: the test answers for the page as its editor.js does. */
@RunWith(RobolectricTestRunner::class)
class TextNoteEditorTest : AppUser() {

    @Test
    fun writtenBoldTextIsSavedListedAndReopened() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)

        // The user taps into the page and types; then Formatting, Bold.
        tap(page, page)
        pageReports(page, "<div>Buy milk</div>", bold = false)
        tapTool(editor.get().findViewById(R.id.toolList), 18)
        val styles = editor.get().findViewById<RecyclerView>(R.id.styleOptionsList)
        val bold = toolView(styles, 2).findViewById<MaterialButton>(R.id.item_icon_toggle)
        assertTrue(bold.isShown && !bold.isChecked)
        tapTool(styles, 2)
        assertEquals("javascript:RE.setBold();", shadowOf(page).lastEvaluatedJavascript)
        pageReports(page, "<div><b>Buy milk</b></div>", bold = true)
        assertTrue(toolView(styles, 2).findViewById<MaterialButton>(R.id.item_icon_toggle).isChecked)
        // The user pauses: the editor's autosave (every five seconds) asks the page for its contents and keeps them.
        waitUntil { shadowOf(page).lastEvaluatedJavascript.startsWith("javascript:getEditorContents") }
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("<div><b>Buy milk</b></div>"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The lock session ends while the note is open (its alarm's service runs): back hands the notes the lock change,
        // so they draw the note again.
        Robolectric.buildService(SessionLockServiceKt::class.java, Intent()).create().startCommand(0, 1)
        val text = editor.get().supportFragmentManager.fragments.single { it is AddNoteFragment } as AddNoteFragment
        waitUntil { text.mLockStatus } // the service's broadcast, sent from its worker thread, has reached the editor
        leaveTheEditor(main, editor, page, "<div><b>Buy milk</b></div>")
        assertTrue(shadowOf(editor.get()).resultIntent.getBooleanExtra("lockStatus", false))
        assertTrue(openTheListedNote(main, notes).contains("<b>Buy milk</b>"))
    }

    @Test
    fun linkAddedToSelectedTextIsSavedWithTheNote() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>Buy milk</div>", bold = false)

        // With "milk" selected, Link asks the page for the selection and offers a URL or a note.
        tapTool(editor.get().findViewById(R.id.toolList), 13)
        assertEquals("javascript:getSelectionTextAndLink()", shadowOf(page).lastEvaluatedJavascript)
        val selection = JSONObject.quote(Uri.encode(JSONObject().put("text", "milk").toString()))
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(selection)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val choices = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val linkUrl = choices.findViewsOf(TextView::class.java).first { it.text == main.getString(R.string.link_url) }
        (generateSequence(linkUrl as View) { it.parent as? View }.first { it.parent === choices }).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(selection)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val dialog = editor.get().supportFragmentManager.findFragmentByTag("dialog") as AddLinkDialog
        val view = dialog.requireView()
        assertEquals("milk", view.findViewById<EditText>(R.id.linkDescription).text.toString())
        view.findViewById<EditText>(R.id.linkURL).setText("https://www.zoho.com/notebook")
        view.findViewById<View>(R.id.insert).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(!dialog.isAdded)
        assertEquals("javascript:insertLink('milk', 'https%3A%2F%2Fwww.zoho.com%2Fnotebook');", shadowOf(page).lastEvaluatedJavascript)
        val linked = "<div>Buy <a href=\"https://www.zoho.com/notebook\">milk</a>&nbsp;</div>"
        pageReports(page, linked, bold = false)

        leaveTheEditor(main, editor, page, linked)
        assertTrue(openTheListedNote(main, notes).contains("<a href=\"https://www.zoho.com/notebook\">milk</a>"))
    }

    @Test
    fun tableToolOffersToInsertATableInPlainText() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>Plan</div>", bold = false)

        // Table asks the page whether a table may go at the caret (its JSON answer, as for images); in plain text it offers Insert table.
        tapTool(editor.get().findViewById(R.id.toolList), 32)
        assertEquals("javascript:isTableAllowed()", shadowOf(page).lastEvaluatedJavascript)
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("{\"isAllowed\":true,\"element\":\"\"}"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val choices = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView as? ListView
        assertTrue("no table options shown", choices != null && choices.findViewsOf(TextView::class.java).any { it.text == main.getString(R.string.caption_insert_table) })
        editor.pause().stop().destroy()
    }

    @Test
    fun imagePickedFromTheGalleryIsSavedWithTheNoteAndShownAgain() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>Receipt</div>", bold = false)
        val png = insertFromTheGallery(editor.get(), page, Intent().setData(Uri.parse("content://com.other.gallery/photos/7")))

        // The photo is saved as a resource of the note and put in the page at the caret.
        waitUntil { shadowOf(page).lastEvaluatedJavascript.startsWith("javascript:RE.insertImage(") }
        val noteId = editor.get().addNoteFragment!!.note.id
        val image = ZNoteDataHelper().getNoteForId(noteId).resources.single()
        assertTrue(shadowOf(page).lastEvaluatedJavascript.startsWith("javascript:RE.insertImage('${image.path}', '${image.name}'"))
        assertEquals(png.length(), File(image.path).length())
        val html = "<div>Receipt</div><img class=\"image\" id=\"${image.name}\" src=\"${image.path}\"><div><br></div>"
        pageReports(page, html, bold = false)

        leaveTheEditor(main, editor, page, html)
        // Opened again, the page shows the image from the note's resource (its preview).
        val shown = openTheListedNote(main, notes)
        assertTrue(shown.contains("<img class=\"image\" id=\"${image.name}\" type=\"image/png\" src=\"${image.previewPath}\">"))
    }

    @Test
    fun photosTappedInTheNoteOpenInTheViewerWhereDeletingOneTakesItOutOfTheNote() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>Receipt</div>", bold = false)
        // Two photos picked at once.
        val photo = { n: Int -> Uri.parse("content://com.other.gallery/photos/$n") }
        insertFromTheGallery(editor.get(), page, Intent().apply { clipData = ClipData.newRawUri(null, photo(7)).apply { addItem(ClipData.Item(photo(8))) } })
        waitUntil { editor.get().addNoteFragment!!.note.id?.let { ZNoteDataHelper().getNoteForId(it)?.resources?.size } == 2 }
        val noteId = editor.get().addNoteFragment!!.note.id
        val (first, second) = ZNoteDataHelper().getNoteForId(noteId).resources
        val img = { r: ZResource -> "<img class=\"image\" id=\"${r.name}\" src=\"${r.path}\">" }
        pageReports(page, "<div>Receipt</div>${img(first)}${img(second)}")

        // A tap on the first photo opens the viewer on it; Delete and back hand it to the editor, which takes it out of the page.
        inTheViewer(editor.get(), page, first) { viewer -> deleteThePhoto(viewer); viewer.onBackPressed() }
        assertEquals("javascript:deleteImage('${first.name}');", shadowOf(page).lastEvaluatedJavascript)
        pageReports(page, "<div>Receipt</div>${img(second)}")
        // Deleting the last photo closes the viewer at once; the editor takes it out too, and the note stays.
        inTheViewer(editor.get(), page, second) { viewer -> deleteThePhoto(viewer) }
        assertEquals("javascript:deleteImage('${second.name}');", shadowOf(page).lastEvaluatedJavascript)
        assertTrue(ZNoteDataHelper().getNoteForId(noteId).trashed != true)
        leaveTheEditor(main, editor, page, "<div>Receipt</div>")
        assertTrue(!openTheListedNote(main, notes).contains("<img"))
    }

    @Test
    fun sketchDrawnFromTheInsertSheetIsSavedWithTheNoteAndShownAgain() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>Plan</div>", bold = false)

        // Insert, then Sketch: the page allows it at the caret, a sketch placeholder goes in and the sketch screen opens.
        tapTool(editor.get().findViewById(R.id.toolList), 33)
        pageAllowsAnImage(page)
        val sheet = editor.get().supportFragmentManager.fragments.single { it is EditorAttachmentBottomSheet }
        sheet.requireView().findViewById<View>(R.id.attachSketch).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pageAllowsAnImage(page)
        assertTrue(shadowOf(page).lastEvaluatedJavascript.startsWith("javascript:RE.insertSketchPlaceholder("))
        val draw = shadowOf(editor.get()).nextStartedActivityForResult
        assertEquals(HandDrawActivity::class.java.name, draw.intent.component!!.className)

        // One stroke across the paper, then back saves the sketch and returns to the note.
        val sketch = Robolectric.buildActivity(HandDrawActivity::class.java, draw.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val paper = sketch.get().findViewById<PaintView>(R.id.paintView)
        val t = SystemClock.uptimeMillis()
        paper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, paper.width * 0.2f, paper.height * 0.5f, 0))
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            paper.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, paper.width * (0.2f + 0.06f * i), paper.height * 0.5f, 0))
        }
        paper.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, paper.width * 0.8f, paper.height * 0.5f, 0))
        sketch.get().onBackPressed()
        waitUntil { sketch.get().isFinishing }
        shadowOf(editor.get()).receiveResult(draw.intent, shadowOf(sketch.get()).resultCode, shadowOf(sketch.get()).resultIntent)
        sketch.pause().stop().destroy()

        // The sketch is a resource of the note and goes in the page in place of its placeholder.
        waitUntil { shadowOf(page).lastEvaluatedJavascript.startsWith("javascript:RE.insertSketch(") }
        // (A guest keeps versions: the drawing is saved as a new resource and the placeholder's is set aside.)
        val noteId = editor.get().addNoteFragment!!.note.id
        val drawn = ZNoteDataHelper().getNoteForId(noteId).resources.single()
        val placeholder = draw.intent.getStringExtra("handDrawImageResName")
        assertTrue(shadowOf(page).lastEvaluatedJavascript.startsWith("javascript:RE.insertSketch(\"$placeholder\", \"${drawn.name}\" ,"))
        assertTrue(File(drawn.path).length() > 0 && File(drawn.previewPath).length() > 0)
        val html = "<div>Plan</div><img class=\"sketch\" id=\"${drawn.name}\" src=\"${drawn.previewPath}\"><div><br></div>"
        pageReports(page, html, bold = false)

        leaveTheEditor(main, editor, page, html)
        // Opened again, the page shows the sketch from the note's resource (its full drawing).
        val shown = openTheListedNote(main, notes)
        assertTrue(shown, shown.contains("<img class=\"sketch\" id=\"${drawn.name}\" type=\"${drawn.mimeType}\" src=\"${drawn.path}\">"))
    }

    @Test
    fun fileAttachedFromTheInsertSheetIsSavedWithTheNoteAndShownAgain() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>Meeting</div>", bold = false)

        // Insert, then Files: the page is asked whether a file may go at the caret, and the system chooser opens.
        tapTool(editor.get().findViewById(R.id.toolList), 33)
        pageAllowsAnImage(page)
        val sheet = editor.get().supportFragmentManager.fragments.single { it is EditorAttachmentBottomSheet }
        sheet.requireView().findViewById<View>(R.id.attachFile).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("javascript:isFileAllowed();", shadowOf(page).lastEvaluatedJavascript)
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("{\"isAllowed\":true,\"element\":\"\"}"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pick = shadowOf(editor.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)

        // The chooser hands back a file the user picked (one the test writes).
        val minutes = File(editor.get().cacheDir, "minutes.txt").apply { writeText("Minutes of the meeting") }
        shadowOf(editor.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(minutes)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The file is kept as a resource of the note and put in the page at the caret, with its card's picture.
        waitUntil { shadowOf(page).lastEvaluatedJavascript.startsWith("javascript:RE.insertFile(") }
        val noteId = editor.get().addNoteFragment!!.note.id
        val file = ZNoteDataHelper().getNoteForId(noteId).resources.single()
        val quoted = listOf(file.name, "minutes.txt", file.path, file.previewPath).joinToString(", ") { JSONObject.quote(it) }
        assertTrue(shadowOf(page).lastEvaluatedJavascript.startsWith("javascript:RE.insertFile($quoted, "))
        assertEquals("Minutes of the meeting", File(file.path).readText())
        assertTrue(File(file.previewPath).length() > 0)
        val html = "<div>Meeting</div><img class=\"file\" id=\"${file.name}\" src=\"${file.previewPath}\" data-resourcepath=\"${file.path}\"><div><br></div>"
        pageReports(page, html, bold = false)

        leaveTheEditor(main, editor, page, html)
        // Opened again, the page shows the file's card, drawn afresh from the note's resource.
        val shown = openTheListedNote(main, notes)
        assertTrue(shown, shown.contains("<img class=\"file\" id=\"${file.name}\" src=\"data:image/") && shown.contains("data-resourcepath=\"${file.path}\">"))
    }

    @Test
    @Config(shadows = [ScriptsKeptWebView::class])
    fun audioRecordedFromTheInsertSheetIsSavedWithTheNoteAndShownAgain() {
        val main = guestOnTheNotebooksGrid()
        val app = main.application
        // A device with a microphone whose use the user has allowed; the system creates the recording service when the editor binds to it
        // (and hands the editor the binder its onBind returns, which is called only then: onBind marks the recorder as running).
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = Robolectric.buildService(NewAudioHeadService::class.java).create()
        val binder = NewAudioHeadService::class.java.getDeclaredField("mMessenger").let { it.isAccessible = true; (it.get(service.get()) as Messenger).binder }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NewAudioHeadService::class.java), binder)
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>Call</div>", bold = false)

        // Insert, then Audio: the page allows it at the caret, a placeholder goes in and the recorder shows in the editor.
        tapTool(editor.get().findViewById(R.id.toolList), 33)
        pageAllowsAnImage(page)
        val sheet = editor.get().supportFragmentManager.fragments.single { it is EditorAttachmentBottomSheet }
        sheet.requireView().findViewById<View>(R.id.attachAudio).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pageAllowsAnImage(page)
        val scripts = (shadowOf(page) as ScriptsKeptWebView).scripts
        val placeholder = scripts.single { it.startsWith("javascript:RE.insertAudioPlaceholder(") }
        // The service runs the command the editor sent it: recording starts on the microphone, into a 2 s clip.
        val request = generateSequence { shadowOf(app).nextStartedService }
            .single { it.component?.className == NewAudioHeadService::class.java.name && it.hasExtra("isTextNote") }
        service.withIntent(request).startCommand(0, 1)
        val recorder = NewAudioHeadService::class.java.getDeclaredField("recorder").let { it.isAccessible = true; it.get(service.get()) as MediaRecorder }
        val clip = File(shadowOf(recorder).outputPath)
        clip.writeBytes(ByteArray(4096) { (it % 251).toByte() })
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        for (i in 0 until 25) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } // the service's clock counts real time

        // Stop: the recording is kept as a resource of the note and goes in the page with its card's picture, in place of the placeholder.
        editor.get().findViewById<View>(R.id.editor_audio_record_button).performClick()
        waitUntil { scripts.any { it.startsWith("javascript:RE.insertAudio(") } }
        // The editor stops the service, which saves the recording with the clip's length.
        assertEquals(NewAudioHeadService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val noteId = editor.get().addNoteFragment!!.note.id
        val audio = ZNoteDataHelper().getNoteForId(noteId).resources.single()
        assertEquals(clip.path, audio.path)
        assertEquals(2000L, audio.mediaDuration)
        val quoted = listOf(audio.name, audio.path, audio.previewPath, "2000").joinToString(", ") { JSONObject.quote(it) }
        assertTrue(placeholder.startsWith("javascript:RE.insertAudioPlaceholder('${audio.name}', "))
        assertTrue(scripts.contains("javascript:RE.insertAudio($quoted);"))
        val html = "<div>Call</div><img class=\"audio\" id=\"${audio.name}\" src=\"${audio.previewPath}\" data-resourcepath=\"${audio.path}\" data-duration=\"2000\"><div><br></div>"
        pageReports(page, html, bold = false)

        leaveTheEditor(main, editor, page, html)
        // Opened again, the page shows the recording's card from the note's resource.
        val shown = openTheListedNote(main, notes)
        assertTrue(shown, shown.contains("<img class=\"audio\" id=\"${audio.name}\" data-duration=\"2000\" src=\"${audio.previewPath}\" data-resourcepath=\"${audio.path}\">"))
    }

    /** Insert asks the page whether an image may go at the caret, then offers the attachments; Gallery asks again. The system picker hands
     *  back [picked], a gallery app's photos (a PNG the test writes, answered for each); the first photo asks once for the upload size. */
    private fun insertFromTheGallery(editor: AddNoteActivity, page: WebView, picked: Intent): File {
        tapTool(editor.findViewById(R.id.toolList), 33)
        pageAllowsAnImage(page)
        val sheet = editor.supportFragmentManager.fragments.single { it is EditorAttachmentBottomSheet }
        sheet.requireView().findViewById<View>(R.id.attachPhotoFromGallery).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pageAllowsAnImage(page)
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        val png = File(editor.cacheDir, "receipt.png")
        png.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        GalleryProvider.file = png
        Robolectric.setupContentProvider(GalleryProvider::class.java, "com.other.gallery")
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, picked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sizeStart = shadowOf(editor).nextStartedActivityForResult
        assertEquals(PhotoSizeSettingsActivity::class.java.name, sizeStart.intent.component!!.className)
        val size = Robolectric.buildActivity(PhotoSizeSettingsActivity::class.java, sizeStart.intent).setup()
        shadowOf(size.get()).clickMenuItem(android.R.id.home)
        shadowOf(editor).receiveResult(sizeStart.intent, shadowOf(size.get()).resultCode, shadowOf(size.get()).resultIntent)
        size.pause().stop().destroy()
        return png
    }

    /** A tap on [photo] in the page (the WebView hits an image; the page reports the tapped element's id, as editor.js does) opens the
     *  viewer on it; [steps] there close it, and its result goes back to the editor. */
    private fun inTheViewer(editor: AddNoteActivity, page: WebView, photo: ZResource, steps: (ImageNoteActivity) -> Unit) {
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, photo.path))
        (shadowOf(page).getJavascriptInterface("WebEditor") as RichEditor.WebAppInterface).setLastClickedElementId(photo.name)
        tap(page, page)
        val open = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ImageNoteActivity::class.java.name, open.intent.component!!.className)
        val viewer = Robolectric.buildActivity(ImageNoteActivity::class.java, open.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pager = viewer.get().findViewById<ViewPager2>(R.id.image_note_view_pager)
        assertEquals(photo.name, (pager.adapter as PhotoPagerAdapter).mImageList[pager.currentItem].name)
        steps(viewer.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(viewer.get().isFinishing)
        shadowOf(editor).receiveResult(open.intent, shadowOf(viewer.get()).resultCode, shadowOf(viewer.get()).resultIntent)
        viewer.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A tap on the photo in the viewer shows its options; Delete. */
    private fun deleteThePhoto(viewer: ImageNoteActivity) {
        val shown = viewer.findViewById<ViewPager2>(R.id.image_note_view_pager).findViewById<View>(R.id.imageView)
        tap(shown, shown)
        viewer.findViewById<View>(R.id.action_delete).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** What the page's isImageAllowed() answers with the caret in plain text. */
    private fun pageAllowsAnImage(page: WebView) {
        assertEquals("javascript:isImageAllowed();", shadowOf(page).lastEvaluatedJavascript)
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("{\"isAllowed\":true,\"element\":\"\"}"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The note is the one listed in the notebook; tapping it opens the editor, whose page gets the saved HTML. */
    private fun openTheListedNote(main: NoteBookActivity, notes: Fragment): String {
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // The notes screen lists its notes again in the background when the editor's result comes in.
        waitUntil { grid.adapter.count == 1 && grid.childCount == 1 }
        assertEquals(1, grid.adapter.count)
        tap(grid, grid.getChildAt(0))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(AddNoteActivity::class.java.name, open.component!!.className)
        val reading = Robolectric.buildActivity(AddNoteActivity::class.java, open).setup()
        val page = shadowOf(reading.get().findViewsOf(RichEditor::class.java).single() as WebView)
        // The page is built in the background (its images are looked up as the note's resources).
        waitUntil { page.lastLoadDataWithBaseURL != null }
        // Left started, the editor's autosave timer would post its ticks into the next test.
        reading.pause().stop().destroy()
        return page.lastLoadDataWithBaseURL.data
    }

    private fun toolView(bar: RecyclerView, optionId: Int): View {
        val position = (bar.adapter as EditorOptionsAdapter).getPositionForOptionId(optionId)
        bar.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return bar.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the tool with the given option id in an editor tool bar. */
    private fun tapTool(bar: RecyclerView, optionId: Int) {
        val item = toolView(bar, optionId)
        val toggle = item.findViewById<View>(R.id.item_icon_toggle)
        (if (toggle.isShown) toggle else item).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}

/** Robolectric's WebView keeps only the last script the app ran in the page; this one keeps them all, in order (the page's script does not run). */
@Implements(WebView::class)
class ScriptsKeptWebView : ShadowWebView() {
    val scripts = ArrayList<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts.add(script)
        super.evaluateJavascript(script, callback)
    }
}
