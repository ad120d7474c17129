package com.zoho.notebook.scanner

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.GridView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.WidgetLaunchActivity
import com.zoho.notebook.imagecard.EditImageModel
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.scanner.documentcard.DocumentActivity
import com.zoho.notebook.scanner.documentcard.DocumentFragment
import com.zoho.notebook.service.WidgetProvider
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.zoho.notebook.widgets.gridview.ZNGridView
import com.zoho.scanner.cropview.crop.XCropper
import com.zoho.scanner.cropview.filter.XImageFilter
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/** A document scanned from the widget bar's Capture with the Scanner module installed (a picked photo standing for the camera), its page cropped on the scanner's crop screen (OpenCV's JVM build; [OpenCvBitmaps] stands in for its Android bitmap bridge), is a document note that opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentScanTest : AppUser() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The scanner's camera screen from [start], on its Document tab: each page picked from its gallery button (standing
     *  for the shutter) opens in the crop screen, which loads it, and its Done puts the crop in the tray, which shows;
     *  [title] typed, the tray's Save hands the pages back. */
    private fun scan(start: Intent, pages: Int, title: String): ShadowActivity {
        val app = RuntimeEnvironment.getApplication()
        val camCtl = Robolectric.buildActivity(ScannerPhotocardActivityKotlin::class.java, start).setup()
        val cam = camCtl.get()
        idle()
        cam.findViewById<View>(R.id.doc_scanner_tab).performClick()
        idle()
        val tray = cam.findViewById<RecyclerView>(R.id.horizontal_recyclerview)
        for (n in 1..pages) {
            cam.findViewById<View>(R.id.galleryBtn).performClick()
            idle()
            val pick = shadowOf(cam).nextStartedActivityForResult
            val png = File(app.cacheDir, "picked_document_$n.png")
            val page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
            Canvas(page).apply {
                drawColor(Color.rgb(40, 40, 40))
                drawPath(Path().apply { moveTo(100f, 120f); lineTo(500f, 140f); lineTo(480f, 690f); lineTo(120f, 670f); close() },
                    Paint().apply { color = Color.rgb(235, 225, 200) })
            }
            png.outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) }
            shadowOf(cam).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
            var cropStart: ShadowActivity.IntentForResult? = null
            waitUntil { cropStart = shadowOf(cam).nextStartedActivityForResult ?: cropStart; cropStart?.requestCode == 1069 }
            assertEquals(ScannerCropActivity::class.java.name, cropStart!!.intent.component!!.className)
            camCtl.pause()
            val cropCtl = Robolectric.buildActivity(ScannerCropActivity::class.java, cropStart!!.intent).setup()
            val crop = cropCtl.get()
            waitUntil { !crop.progressDialog.isShowing }
            assertFalse(crop.progressDialog.isShowing)
            // Its filter button shows each filter's preview; Grayscale picked turns the page grey.
            crop.findViewById<View>(R.id.scanner_crop_photo_filter).performClick()
            for (id in listOf(R.id.original_image, R.id.grayscale_image, R.id.black_white_image, R.id.magic_color_image, R.id.text_enhancer_image))
                assertTrue(crop.findViewById<ImageView>(id).let { it.isShown && it.drawable != null })
            crop.findViewById<View>(R.id.grayscale_image).performClick()
            val shown = (crop.findViewById<ViewGroup>(R.id.cropLayout).getChildAt(1) as XCropper).rotateBitmap
            waitUntil { shown.bitmap.run { getPixel(width / 2, height / 2) }.let { Color.red(it) == Color.blue(it) } }
            shadowOf(crop).clickMenuItem(R.id.done_btn)
            waitUntil { crop.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
            val kept = shadowOf(crop).resultIntent.getParcelableExtra<EditImageModel>("cropRectModel")!!
            val keptPage = BitmapFactory.decodeFile(kept.cropImagePath)
            assertEquals(600, keptPage.width)
            assertTrue(keptPage.run { IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) } }
                .all { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) })
            cropCtl.pause().stop().destroy()
            camCtl.resume()
            shadowOf(cam).receiveResult(cropStart!!.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
            waitUntil { tray.adapter!!.itemCount == n && tray.isShown }
            assertTrue(cam.findViewById<View>(R.id.photo_container).isShown)
        }
        val save = shadowOf(cam).optionsMenu.findItem(R.id.save)
        waitUntil { save.isVisible }
        cam.findViewById<EditText>(R.id.note_card_action_bar_title_edittext).setText(title)
        save.actionView!!.performClick()
        idle()
        assertTrue(cam.isFinishing)
        camCtl.pause().stop().destroy()
        return shadowOf(cam)
    }

    /** A filter preview of a page turned a quarter (as the crop screen turns its thumbnail) is the page's grey. */
    @Test
    fun aTurnedPagePreviewsItsGreyFilter() {
        val page = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(235, 225, 200)) }
        val grey = XImageFilter().apply { setBitmap(page); rotateFilterImage(90) }.setConvertImage(XImageFilter.IMAGE_GREY)
        assertEquals(60, grey.width)
        assertTrue(grey.getPixel(30, 40).let { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) })
    }

    @Test
    fun aScannedDocumentIsADocumentNoteThatOpens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = guestOnTheNotebooksGrid()
        // The Scanner module is installed (as Play reports it): Capture opens the scanner's camera screen. (The package
        // keeps its file provider, through which the note's files are shared.)
        val installed = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .apply { splitNames = arrayOf("Scanner") }
        shadowOf(app.packageManager).installPackage(installed)
        val host = shadowOf(AppWidgetManager.getInstance(app))
        val id = host.createWidget(WidgetProvider::class.java, R.layout.widgets_bar_layout)
        host.getViewFor(id).findViewById<View>(R.id.add_image_note_bb).performClick()
        // After the save the app asks the widgets (id 0) to refresh; a device's host ignores an id it has not
        // placed, Robolectric's hands the broadcast to every provider and fails on it, so they step aside.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<AppWidgetProvider>().forEach { app.unregisterReceiver(it) }
        val launch = shadowOf(app).nextStartedActivity
        mainScreen.pause().stop()
        val trampoline = Robolectric.buildActivity(WidgetLaunchActivity::class.java, launch).setup()
        idle()

        // The camera screen's Document tab: two pages, and a title typed above the tray.
        val camStart = shadowOf(trampoline.get()).nextStartedActivityForResult
        trampoline.pause().stop()
        val saved = scan(camStart.intent, 2, "Receipts")
        trampoline.restart()
        shadowOf(trampoline.get()).receiveResult(camStart.intent, saved.resultCode, saved.resultIntent)
        waitUntil { trampoline.get().isFinishing }
        assertEquals(app.getString(R.string.document_note_created), ShadowToast.getTextOfLatestToast())
        trampoline.pause().stop().destroy()

        // The notebook lists the document note, which opens (the Scanner module installed).
        mainScreen.restart().resume()
        val books = main.findViewById<ZNGridView>(R.id.noteBookGridView)
        waitUntil { books.childCount > 0 && books.getChildAt(0).width > 0 }
        val (_, notes) = openFirstNotebook(main)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter != null && grid.adapter.count > 0 && grid.childCount > 0 }
        val note = (grid.adapter.getItem(0) as ZNoteGroup).notes.single()
        assertEquals("note/document", note.zNoteTypeTemplate.type)
        tap(grid, grid.getChildAt(0))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(DocumentActivity::class.java.name, open.component!!.className)
        mainScreen.pause().stop()
        val doc = Robolectric.buildActivity(DocumentActivity::class.java, open).setup().get()
        for (i in 0 until 3) { Thread.sleep(200); idle() }
        assertTrue(doc.supportFragmentManager.fragments.any { it is DocumentFragment && it.isVisible })

        // Its Export: via other apps, one chooser holds its two pages (both are on the device); as pdf, a PDF named
        // after the note holds both; to image, the pages are shared as images.
        while (shadowOf(app).nextStartedActivity != null) { }
        ShadowToast.reset()
        exportRow(doc, doc.getString(R.string.export_via_other_apps))
        assertEquals(2, sharedIntent().getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        exportRow(doc, doc.getString(R.string.export_as_pdf))
        val pdf = sharedIntent()
        assertEquals("Receipts.pdf", pdf.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        assertEquals(2, PDDocument.load(streamBytes(pdf)).use { it.numberOfPages })
        exportRow(doc, doc.getString(R.string.export_to_image))
        val images = sharedIntent()
        assertEquals("image/*", images.type)
        assertEquals(2, images.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        doc.finish()

        // In the notebook's list view, Capture's document scan is kept as the note the list's code makes, with its page.
        mainScreen.restart().resume()
        shadowOf(main).clickMenuItem(R.id.action_view)
        val list = notes.requireView().findViewById<ExpandableListView>(R.id.note_list_view)
        waitUntil { list.isShown && list.childCount == 1 }
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        tapText(main.getString(R.string.capture))
        val listScan = shadowOf(main).nextStartedActivityForResult
        mainScreen.pause().stop()
        val scanned = scan(listScan.intent, 1, "Invoice")
        mainScreen.restart().resume()
        shadowOf(main).receiveResult(listScan.intent, scanned.resultCode, scanned.resultIntent)
        waitUntil { main.getZNoteDataHelper().getAllNotes().any { it.title == "Invoice" && it.resources.isNotEmpty() } }
        // The list's code (the photo card's gallery path) keeps it as an image note holding the page, listed beside the first.
        val invoice = main.getZNoteDataHelper().getAllNotes().single { it.title == "Invoice" }
        assertEquals("note/image", invoice.zNoteTypeTemplate.type)
        assertEquals(600, BitmapFactory.decodeFile(invoice.resources.single().path).width)
        waitUntil { list.expandableListAdapter.groupCount == 2 }
        assertEquals(2, list.expandableListAdapter.groupCount)
    }
}
