package com.zoho.notebook.pdfannotation

import android.app.Activity
import android.graphics.Color
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModelProvider
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.zoho.notebook.AppUser
import com.zoho.notebook.OtherAppProvider
import com.zoho.notebook.R
import com.zoho.notebook.activities.FileCardActivity
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.pdfannotator.data.models.Annotation
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * A PDF attached to a notebook opens in the file card, whose menu's Annotate opens the annotation screen on the file;
 * the pen draws on its first page, the text tool adds a text box that is typed in, the page sidebar moves the first
 * page below the second, and Done writes them into the note's PDF (the text box's text is drawn into an image, so
 * the graphics are the device's own).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DevicePdfRenderer::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfAnnotateTest : AppUser() {

    @Test
    fun aPdfAnnotatedFromItsCardKeepsTheStrokeTheTextAndThePageOrder() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        FilesAppProvider.file = File(main.cacheDir, "minutes.pdf").apply {
            PDDocument().use { it.addPage(PDPage(PDRectangle.A4)); it.addPage(PDPage(PDRectangle.LETTER)); it.save(this) }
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
        fun lists() = nodes().filter { SemanticsProperties.CollectionInfo in it.config }
        fun tapThe(description: Int) {
            nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(annotate.getString(description)) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // The pages show once they are read and rendered.
        waitUntil { lists().isNotEmpty() && annotate.pdfVm().pageBitmaps.value.isNotEmpty() }
        tapThe(R.string.pdf_annotate_tool_pen_cd)
        val pages = lists().maxBy { it.boundsInRoot.height }.boundsInRoot
        drag(screen, pages.left + pages.width / 4, pages.top + 80f, pages.left + pages.width * 3 / 4, pages.top + 160f)
        assertEquals(1, annotate.pdfVm().annotations.value.size)

        // The text tool puts a text box on the page, whose field takes the typing.
        tapThe(R.string.pdf_annotate_tool_text_cd)
        nodes().single { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Minutes of the meeting"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Minutes of the meeting", annotate.pdfVm().annotations.value.filterIsInstance<Annotation.TextBox>().single().text)

        // The sidebar's first thumbnail, held and dragged one row down, goes below the second.
        tapThe(R.string.pdf_annotate_expand_pages_cd)
        val sidebar = lists().minBy { it.boundsInRoot.width }
        val first = sidebar.children.minBy { it.boundsInRoot.top }.boundsInRoot
        val second = sidebar.children.maxBy { it.boundsInRoot.top }.boundsInRoot
        drag(screen, first.center.x, first.center.y, first.center.x, first.center.y + (second.top - first.top) * 1.2f, holdFirst = true)
        assertEquals(listOf(1, 0), annotate.pdfVm().pageOrder.value)

        shadowOf(annotate).clickMenuItem(com.zoho.notebook.pdfannotator.R.id.action_pdf_done)
        waitUntil { annotate.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(annotate).resultCode)
        val file = File(resource.path)
        PDDocument.load(file).use { doc ->
            assertEquals(PDRectangle.LETTER.height, doc.getPage(0).mediaBox.height)
            val annotated = doc.getPage(1)
            assertEquals(PDRectangle.A4.height, annotated.mediaBox.height)
            val content = annotated.contents.readBytes().toString(Charsets.ISO_8859_1)
            assertTrue(content, Regex("""\bl\b""").containsMatchIn(content) && Regex("""\bS\b""").containsMatchIn(content))
            // The text box's text is drawn, in black, into the image placed on the page.
            val text = annotated.resources.xObjectNames.map { annotated.resources.getXObject(it) }.filterIsInstance<PDImageXObject>().single().image
            assertTrue((0 until text.width).any { x -> (0 until text.height).any { y -> Color.alpha(text.getPixel(x, y)) > 128 && Color.red(text.getPixel(x, y)) < 64 } })
        }
        assertEquals(file.length(), ZNoteDataHelper().getNoteForId(noteId).resources.single().fileSize)
    }

    @Test
    fun anUndoAfterThePagesAreReorderedKeepsTheAnnotationsOnTheirPages() {
        val pdf = File(RuntimeEnvironment.getApplication().cacheDir, "agenda.pdf").apply {
            PDDocument().use { it.addPage(PDPage(PDRectangle.A4)); it.addPage(PDPage(PDRectangle.LETTER)); it.save(this) }
        }
        val vm = PdfAnnotateViewModel(RuntimeEnvironment.getApplication())
        vm.loadPdf(Uri.fromFile(pdf))
        waitUntil { vm.pdfDocument.value != null }
        // Two text boxes on the first page, then the first page is moved below the second.
        vm.addTextBoxWithRect(Rect(20f, 20f, 220f, 120f), "Agenda")
        vm.addTextBoxWithRect(Rect(20f, 200f, 220f, 300f), "Notes")
        vm.reorderPages(listOf(1, 0))
        assertEquals(listOf(1, 1), vm.annotations.value.map { it.pageNumber })

        // Undoing the second box leaves the first where its page now is.
        vm.undo()
        assertEquals(listOf(1), vm.annotations.value.map { it.pageNumber })
    }

    @Test
    fun aCentredLineMadeBoldIsSavedCentred() {
        val line = buildAnnotatedString { withStyle(ParagraphStyle(textAlign = TextAlign.Center)) { append("Minutes") } }
        val (_, html) = TextFieldValue(line, TextRange(3)).toggleBold().toPersistedTextBoxFields()
        assertEquals("<p style=\"text-align:center\"><b>Minutes</b></p>", html)
    }

    private fun PdfAnnotateActivity.pdfVm() = ViewModelProvider(this)[PdfAnnotateViewModel::class.java]

    /**
     * A finger drawn from (x0, y0) to (x1, y1) across the view, in steps, as the touch screen reports it; held still
     * first for a long press when [holdFirst].
     */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float, holdFirst: Boolean = false) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, x0, y0)
        // The long press times out on the coroutines' own clock, so the finger is held in real time too.
        if (holdFirst) repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10)
        send(MotionEvent.ACTION_UP, x1, y1)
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
