package com.zoho.notebook.sync

import android.graphics.Bitmap
import android.graphics.Color
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.ImageNoteActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * An image note made on another device and last opened more than 30 days ago comes without its image; opened, the image
 * viewer waits behind its progress dialog while it downloads the image to the note's image file, and takes the dialog down
 * once it has it. Native graphics, so that Android's image decoders read the photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtherDeviceImageCardTest : SignedInUser() {

    @Test
    fun anImageNoteFromAnotherDeviceStopsWaitingOnceItsImageIsDownloaded() {
        val main = signInAndWaitForTheFirstSync()

        // The user's phone makes an image note holding a photo; it comes to this device without the photo.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val (_, image) = anOldNoteFromThePhone("note/image", "Receipt", photo)
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()

        // The notebook opens with the note, and the note opens in the image viewer, which downloads the image.
        val open = openThePhonesNote(main)
        assertEquals(ImageNoteActivity::class.java.name, open.component!!.className)
        val viewer = Robolectric.buildActivity(ImageNoteActivity::class.java, open).setup()
        // The viewer waits behind its progress dialog while the image downloads, and takes it down once the image is in.
        fun waiting() = ShadowDialog.getLatestDialog()?.isShowing == true
        waitUntil { helper.getResourceForRemoteId(image)?.isDownloaded == true && !waiting() }
        assertFalse(waiting())
        // The downloaded photo is the note's image file.
        val kept = helper.getResourceForRemoteId(image)!!
        assertTrue("path: " + kept.path, kept.isDownloaded && !kept.path.isNullOrEmpty() && File(kept.path).readBytes().contentEquals(photo))
        viewer.pause().stop().destroy()
    }
}
