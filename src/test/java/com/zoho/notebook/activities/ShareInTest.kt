package com.zoho.notebook.activities

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.viewpager2.widget.ViewPager2
import com.zoho.notebook.AppUser
import com.zoho.notebook.OtherAppProvider
import com.zoho.notebook.R
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.fragments.ViewImageNoteFragment
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.settings.activity.PhotoSizeSettingsActivity
import com.zoho.notebook.widgets.gridview.ZNGridView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Content shared from another app through the share sheet becomes a note: the share screen's preview, Next, the note in its notebook. */
abstract class ShareSheetUser : AppUser() {

    protected fun idle(s: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    protected fun mainNotebooksShown(main: com.zoho.notebook.activities.NoteBookActivity) {
        val books = (main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt)
            .requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        waitUntil { books.childCount > 0 }
    }

    /** The share sheet resolves the intent to the app's share screen and starts it; its preview sheet comes up. */
    protected fun shareSheetStarts(send: Intent): Pair<ActivityController<ExplicitShareActivity>, ExplicitShareActivity> {
        val app = RuntimeEnvironment.getApplication()
        val resolved = app.packageManager.queryIntentActivities(send, 0)
        assertEquals(listOf(ExplicitShareActivity::class.java.name), resolved.map { it.activityInfo.name })
        send.component = ComponentName(app.packageName, resolved.single().activityInfo.name)
        val ctl = Robolectric.buildActivity(ExplicitShareActivity::class.java, send).setup()
        waitUntil { sheetTexts().contains(ctl.get().getString(R.string.next)) }
        return Pair(ctl, ctl.get())
    }

    protected fun sheetNodes(): List<SemanticsNode> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.window!!.decorView.composeRoot() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    protected fun sheetTexts(): List<String> = sheetNodes().flatMap { n ->
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    protected fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    protected fun <T : View> findAll(v: View, type: Class<T>): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) { if (type.isInstance(v)) out.add(type.cast(v)); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(v); return out
    }
}

/** Shared text: a text note in the notebook the user picks. */
@RunWith(RobolectricTestRunner::class)
class ShareTextTest : ShareSheetUser() {

    @Test
    fun sharedTextBecomesATextNoteInThePickedNotebook() {
        val main = guestOnTheNotebooksGrid()
        val books = (main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt)
            .requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        val notebook = books.adapter.getItem(0) as ZNotebook
        mainScreen.pause().stop()

        // Another app shares plain text; the share sheet offers the notes app's share screen.
        val (ctl, share) = shareSheetStarts(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, "Groceries").putExtra(Intent.EXTRA_TEXT, "Buy milk and eggs"))
        val preview = listOf("Groceries", "Buy milk and eggs", notebook.title, share.getString(R.string.next))
        waitUntil { sheetTexts().containsAll(preview) }
        assertTrue(sheetTexts().toString(), sheetTexts().containsAll(preview))

        // The user taps the notebook to pick where the note goes and picks the notebook.
        tapText(notebook.title)
        val pick = shadowOf(share).nextStartedActivityForResult
        assertEquals(ZNoteBookSelectionActivity::class.java.name, pick.intent.component!!.className)
        shadowOf(share).nextStartedActivity
        ctl.pause()
        val pickCtl = Robolectric.buildActivity(ZNoteBookSelectionActivity::class.java, pick.intent).setup()
        val list = pickCtl.get().findViewById<ListView>(R.id.notebook_selection_list_view)
        waitUntil { list.childCount > 0 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.notebook_list_title).text.toString() == notebook.title }
        row.findViewById<View>(R.id.item_container).performClick()
        idle()
        pickCtl.get().findViewById<View>(R.id.actionMoveCopy).performClick()
        idle()
        val picked = shadowOf(pickCtl.get())
        assertEquals(notebook.id, picked.resultIntent.getLongExtra("notebookId", -1))
        pickCtl.pause().stop().destroy()
        ctl.resume()
        shadowOf(share).receiveResult(pick.intent, picked.resultCode, picked.resultIntent)
        idle()
        assertTrue(sheetTexts().contains(notebook.title))

        // Next saves the note and the share screen closes.
        tapText(share.getString(R.string.next))
        waitUntil { share.isFinishing }
        assertTrue(share.isFinishing)
        assertEquals(share.getString(R.string.text_note_created_notebook), ShadowToast.getTextOfLatestToast())
        ctl.pause().stop().destroy()

        // The notebook lists the text note; it opens in the text editor with the shared text.
        mainScreen.restart()
        mainNotebooksShown(main)
        val (notebookId, notes) = openFirstNotebook(main)
        assertEquals(notebook.id, notebookId)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter.count == 1 && grid.childCount == 1 }
        val note = (grid.adapter.getItem(0) as ZNoteGroup).notes.single()
        assertEquals("note/mixed", note.zNoteTypeTemplate.type)
        assertEquals("Groceries", note.title)
        tap(grid, grid.getChildAt(0))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(AddNoteActivity::class.java.name, open.component!!.className)
        val editor = Robolectric.buildActivity(AddNoteActivity::class.java, open).setup().get()
        idle()
        val page = findAll(editor.window.decorView, RichEditor::class.java).single() as WebView
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Buy milk and eggs"))
    }
}

/** A shared photo, shown in the preview: an image note that opens in the viewer. Native graphics, so that Android's image decoders read it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareImageTest : ShareSheetUser() {

    @Test
    fun sharedImageBecomesAnImageNoteThatOpensInTheViewer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // The photo another app will share, a PNG file (written first, so native graphics starts on this thread).
        val png = File(app.cacheDir, "shared_photo.png")
        val bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val main = guestOnTheNotebooksGrid()
        mainScreen.pause().stop()

        // A gallery app shares it as a content URI.
        GalleryProvider.file = png
        Robolectric.setupContentProvider(GalleryProvider::class.java, "com.other.gallery")
        val (ctl, share) = shareSheetStarts(Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.other.gallery/photos/7")))

        // The preview shows the photo (its list of photos scrolls) and asks for a title; the user types one and taps Next.
        assertTrue(sheetNodes().any { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null })
        val title = sheetNodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        title.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Red square"))
        idle()
        assertTrue(sheetTexts().contains("Red square"))
        tapText(share.getString(R.string.next))

        // The first photo asks once for the upload size; the user leaves it as it is.
        val size = shadowOf(share).nextStartedActivityForResult
        assertEquals(PhotoSizeSettingsActivity::class.java.name, size.intent.component!!.className)
        shadowOf(share).nextStartedActivity
        ctl.pause()
        val sizeCtl = Robolectric.buildActivity(PhotoSizeSettingsActivity::class.java, size.intent).setup()
        shadowOf(sizeCtl.get()).clickMenuItem(android.R.id.home)
        idle()
        val sized = shadowOf(sizeCtl.get())
        sizeCtl.pause().stop().destroy()
        ctl.resume()
        shadowOf(share).receiveResult(size.intent, sized.resultCode, sized.resultIntent)
        waitUntil { share.isFinishing }
        assertTrue(share.isFinishing)
        assertEquals(share.getString(R.string.image_note_created_notebook), ShadowToast.getTextOfLatestToast())
        ctl.pause().stop().destroy()

        // The notebook lists the image note; it opens in the image viewer showing the photo.
        mainScreen.restart()
        mainNotebooksShown(main)
        val (notebookId, notes) = openFirstNotebook(main)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter.count == 1 && grid.childCount == 1 }
        val note = (grid.adapter.getItem(0) as ZNoteGroup).notes.single()
        assertEquals("note/image", note.zNoteTypeTemplate.type)
        assertEquals("Red square", note.title)
        assertEquals(notebookId, note.zNotebook.id)
        val stored = BitmapFactory.decodeFile(note.resources.first().path)
        assertEquals(64, stored.width)
        tap(grid, grid.getChildAt(0))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ImageNoteActivity::class.java.name, open.component!!.className)
        val viewer = Robolectric.buildActivity(ImageNoteActivity::class.java, open).setup().get()
        for (i in 0 until 3) { Thread.sleep(200); idle() }
        assertTrue(viewer.supportFragmentManager.fragments.any { it is ViewImageNoteFragment && it.isVisible })
        val page = viewer.findViewById<ViewPager2>(R.id.image_note_view_pager)
        val shown = (page.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        assertEquals(64, shown.width)
        assertEquals(48, shown.height)
    }
}

/** Another app's photo provider, as a gallery app shares a photo: a content URI with its type, name and size. */
class GalleryProvider : OtherAppProvider("image/png", "holiday.png", { GalleryProvider.file }) {
    companion object { lateinit var file: File }
}
