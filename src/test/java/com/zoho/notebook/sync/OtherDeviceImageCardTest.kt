package com.zoho.notebook.sync

import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.widget.GridView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.ImageNoteActivity
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowDialog

/**
 * An image note made on another device and last opened more than 30 days ago comes without its image; opened, the image
 * viewer waits behind its progress dialog while it downloads the image, and takes the dialog down once it has it. Native
 * graphics, so that Android's image decoders read the photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtherDeviceImageCardTest : SignedInUser() {

    @Test
    fun anImageNoteFromAnotherDeviceStopsWaitingOnceItsImageIsDownloaded() {
        val main = signInAndWaitForTheFirstSync()

        // The user's phone makes a notebook with an image note holding a photo, last opened 40 days ago (the server's record).
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        val book = otherDevice("/api/v1/notebooks", """{"name":"From my phone"}""", phone).get("notebook_id").asString
        val znml = "<ZNote><ZMeta><ZTitle>Receipt</ZTitle><ZNoteColor>#FFFFFF</ZNoteColor><ZNoteType>note/image</ZNoteType></ZMeta><ZContent><![CDATA[]]></ZContent></ZNote>"
        val note = otherDevice("/api/v1/notebooks/$book/notecards", "{}", phone, znml).get("notecard_id").asString
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val image = otherDevice("/api/v1/notebooks/$book/notecards/$note/resources", "{}", phone, png = photo).get("resource_id").asString
        val longAgo = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40)))
        synchronized(notesApi) { notesApi.items("notecards")[note]!!.addProperty("last_accessed_time", longAgo) }

        // The network comes back: the note comes with its image's record, the image itself not downloaded.
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.getResourceForRemoteId(image) != null && helper.getNoteForRemoteId(note) != null }
        assertFalse(helper.getResourceForRemoteId(image)!!.isDownloaded)

        // The notebook opens with the note, and the note opens in the image viewer, which downloads the image.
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
        assertEquals(ImageNoteActivity::class.java.name, open.component!!.className)
        val viewer = Robolectric.buildActivity(ImageNoteActivity::class.java, open).setup()
        // The viewer waits behind its progress dialog while the image downloads, and takes it down once the image is in.
        fun waiting() = ShadowDialog.getLatestDialog()?.isShowing == true
        waitUntil { helper.getResourceForRemoteId(image)?.isDownloaded == true && !waiting() }
        assertTrue(helper.getResourceForRemoteId(image)!!.isDownloaded)
        assertFalse(waiting())
        viewer.pause().stop().destroy()
    }
}
