package com.zoho.notebook.pdfannotation

import android.app.Activity
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.zoho.notebook.AppUser
import com.zoho.notebook.OtherAppProvider
import com.zoho.notebook.R
import com.zoho.notebook.activities.FileCardActivity
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * A PDF attached to a notebook opens in the file card, whose menu's Annotate opens the annotation screen on the file;
 * the pen draws on its page and Done writes the stroke into the note's PDF.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DevicePdfRenderer::class])
class PdfAnnotateTest : AppUser() {

    @Test
    fun aPdfAnnotatedFromItsCardKeepsTheStroke() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        FilesAppProvider.file = File(main.cacheDir, "minutes.pdf").apply {
            PDDocument().use { it.addPage(PDPage(PDRectangle.A4)); it.save(this) }
        }
        Robolectric.setupContentProvider(FilesAppProvider::class.java, "com.other.files")
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.attach))
        val sources = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        tap(sources, sources.getChildAt(0))
        val chooser = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.other.files/docs/3")))
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter.count > 0 && ((grid.adapter.getItem(0) as ZNoteGroup).notes.orEmpty().firstOrNull()?.id ?: 0L) != 0L }
        val noteId = (grid.adapter.getItem(0) as ZNoteGroup).notes.single().id
        tap(grid, grid.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val card = Robolectric.buildActivity(FileCardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        tapInTheNoteMenu(card, R.string.pdf_annotate_menu_title)
        val started = shadowOf(card).nextStartedActivityForResult
        val resource = ZNoteDataHelper().getNoteForId(noteId).resources.single()
        assertEquals(resource.path, started.intent.getStringExtra("extra_pdf_annotate_path"))
        val annotate = Robolectric.buildActivity(PdfAnnotateActivity::class.java, started.intent).setup().get()
        val screen = annotate.findViewById<ComposeView>(com.zoho.notebook.pdfannotator.R.id.pdfAnnotateComposeView)
        fun nodes() = (screen.getChildAt(0) as ViewRootForTest).let { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // The page shows once it is read and rendered.
        waitUntil { nodes().any { SemanticsProperties.CollectionInfo in it.config } && annotate.pdfVm().pageBitmaps.value.isNotEmpty() }
        nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(annotate.getString(R.string.pdf_annotate_tool_pen_cd)) == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val page = nodes().single { SemanticsProperties.CollectionInfo in it.config }.boundsInRoot
        drag(screen, page.left + page.width / 4, page.top + 80f, page.left + page.width * 3 / 4, page.top + 160f)
        assertEquals(1, annotate.pdfVm().annotations.value.size)

        shadowOf(annotate).clickMenuItem(com.zoho.notebook.pdfannotator.R.id.action_pdf_done)
        waitUntil { annotate.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(annotate).resultCode)
        val file = File(resource.path)
        PDDocument.load(file).use { doc ->
            val content = doc.getPage(0).contents.readBytes().toString(Charsets.ISO_8859_1)
            assertTrue(content, Regex("""\bl\b""").containsMatchIn(content) && Regex("""\bS\b""").containsMatchIn(content))
        }
        assertEquals(file.length(), ZNoteDataHelper().getNoteForId(noteId).resources.single().fileSize)
    }

    private fun PdfAnnotateActivity.pdfVm() = ViewModelProvider(this)[PdfAnnotateViewModel::class.java]

    /** A finger drawn from (x0, y0) to (x1, y1) across the view, in steps, as the touch screen reports it. */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, t: Long, x: Float, y: Float) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, t, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, down, x0, y0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, down + i * 16L, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10)
        send(MotionEvent.ACTION_UP, down + 176L, x1, y1)
    }
}

/** A files app sharing a PDF, as the system chooser hands one back. */
class FilesAppProvider : OtherAppProvider("application/pdf", "minutes.pdf", { FilesAppProvider.file }) {
    companion object { lateinit var file: File }
}

/** The device's PDF renderer (a native library) reads the page count; here PdfBox reads it from the same file. */
@Implements(PdfRenderer::class)
class DevicePdfRenderer {
    private var pages = 0

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        pages = PDDocument.load(FileInputStream(input.fileDescriptor)).use { it.numberOfPages }
    }

    @Implementation
    protected fun getPageCount(): Int = pages

    @Implementation
    protected fun close() {}
}
