package com.zoho.notebook.imagecard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.ImageNoteActivity
import com.zoho.notebook.fragments.ViewImageNoteFragment
import com.zoho.notebook.imagecard.PhotoCardCameraFragment
import com.zoho.notebook.imagecard.PhotocardActivityKotlin
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.scanner.ScannerPhotoCardCameraFragment
import com.zoho.notebook.scanner.ScannerPhotocardActivityKotlin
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

/** A photo taken in from the camera screen's gallery button is saved as an image note of the notebook and opens in the image viewer, whose note menu's Favourite marks it favourite and whose camera entry adds a photo to it; with the Scanner module installed, Capture opens the scanner's camera screen, whose gallery photo is saved the same way. The camera and the system picker are the device's: the test hands back a PNG it writes. Native graphics, so that Android's image decoders read it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageNoteTest : AppUser() {

    private fun idle(s: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))
    /** Lets background work (IO coroutines, executors) finish, running what they post to the main thread. */
    private fun settle(rounds: Int = 6) { for (i in 0 until rounds) { Thread.sleep(200); idle() } }
    /** [open] (by default Capture from the notes screen) opens [screen] on its camera fragment; the gallery button asks the system picker for
     *  photos and gets [png]; the photo sits in the screen's tray and Save hands it back to the screen [from] that opened it. */
    private fun <T : AppCompatActivity> captureFromTheGallery(screen: Class<T>, camera: Class<out Fragment>, png: File,
            from: ActivityController<out Activity> = mainScreen, open: () -> Unit = {
                mainScreen.get().findViewById<View>(R.id.newNoteFAB).performClick(); idle(); tapText(mainScreen.get().getString(R.string.capture)) }) {
        open()
        val camStart = shadowOf(from.get()).nextStartedActivityForResult
        assertEquals(screen.name, camStart.intent.component!!.className)
        from.pause().stop()
        val camCtl = Robolectric.buildActivity(screen, camStart.intent).setup()
        val cam = camCtl.get()
        idle()
        assertTrue(cam.supportFragmentManager.fragments.any { camera.isInstance(it) && it.isVisible })
        cam.findViewById<View>(R.id.galleryBtn).performClick()
        idle()
        val pick = shadowOf(cam).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(cam).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val tray = cam.findViewById<RecyclerView>(R.id.horizontal_recyclerview)
        waitUntil { tray.adapter!!.itemCount == 1 && shadowOf(cam).optionsMenu.findItem(R.id.save).isVisible }
        assertEquals(1, tray.adapter!!.itemCount)
        assertTrue(shadowOf(cam).optionsMenu.findItem(R.id.save).isVisible)
        shadowOf(cam).clickMenuItem(R.id.save)
        idle()
        assertTrue(cam.isFinishing)
        val camResult = shadowOf(cam)
        assertEquals(Activity.RESULT_OK, camResult.resultCode)
        camCtl.pause().stop().destroy()
        from.restart()
        shadowOf(from.get()).receiveResult(camStart.intent, camResult.resultCode, camResult.resultIntent)
        settle()
    }

    @Test
    fun captureFromTheNotebooksGridSavesThePhotoAfterThePhotoSize() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES)
        val main = guestOnTheNotebooksGrid()
        val png = File(app.cacheDir, "picked_photo.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).let { b -> png.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        captureFromTheGallery(PhotocardActivityKotlin::class.java, PhotoCardCameraFragment::class.java, png)
        // The first photo asks once for the upload size; after it the photo is saved as an image note.
        leaveThePhotoSize(main)
        fun saved() = ZNoteDataHelper().allNotes.any { it.zNoteTypeTemplate?.type == "note/image" }
        waitUntil { saved() }
        assertTrue(saved())
    }

    @Test
    fun captureSavesAPhotoAsAnImageNoteThatOpensInTheViewer() {
        val app = RuntimeEnvironment.getApplication()
        // A device with a camera; the user has allowed the camera and the photos.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES)
        val main = guestOnTheNotebooksGrid()
        val (notebookId, notes) = openFirstNotebook(main)
        // The camera screen opens; its gallery button asks the system picker for photos, which hands back a small PNG.
        val png = File(app.cacheDir, "picked_photo.png")
        val bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        captureFromTheGallery(PhotocardActivityKotlin::class.java, PhotoCardCameraFragment::class.java, png)

        // The first photo asks once for the upload size; the user leaves it as it is.
        leaveThePhotoSize(main)

        // The image note is saved in the notebook and listed on its notes screen.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter.count == 1 && grid.childCount == 1 && (grid.adapter.getItem(0) as ZNoteGroup).id != null }
        settle(2)
        assertEquals(1, grid.adapter.count)
        val note = (grid.adapter.getItem(0) as ZNoteGroup).notes.single()
        assertEquals("note/image", note.zNoteTypeTemplate.type)
        assertEquals(notebookId, note.zNotebook.id)
        val image = BitmapFactory.decodeFile(note.resources.single().path)
        assertEquals(64, image.width)
        assertEquals(48, image.height)

        // Tapping it opens the image viewer showing the photo.
        tap(grid, grid.getChildAt(0))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ImageNoteActivity::class.java.name, open.component!!.className)
        val viewerCtl = Robolectric.buildActivity(ImageNoteActivity::class.java, open).setup()
        val viewer = viewerCtl.get()
        settle(3)
        assertTrue(viewer.supportFragmentManager.fragments.any { it is ViewImageNoteFragment && it.isVisible })
        val page = viewer.findViewById<ViewPager2>(R.id.image_note_view_pager)
        assertTrue(page.isShown)
        val shown = (page.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        assertEquals(64, shown.width)
        assertEquals(48, shown.height)

        // Favourite from the note's menu marks the image note favourite.
        tapInTheNoteMenu(viewer, R.string.favourite_text)
        assertTrue(ZNoteDataHelper().getNoteForId(note.id).favorite)

        // The note menu's camera entry opens the camera screen; the photo from its gallery button is added to the note.
        val more = File(app.cacheDir, "more_photo.png")
        Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).let { b -> more.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        captureFromTheGallery(PhotocardActivityKotlin::class.java, PhotoCardCameraFragment::class.java, more, viewerCtl) {
            tapInTheNoteMenu(viewer, R.string.COM_NOTEBOOK_TODAYEXTENSION_CAMERA) }
        assertEquals(listOf(64, 32), ZNoteDataHelper().getNoteForId(note.id).resources.map { BitmapFactory.decodeFile(it.path).width })
        assertEquals(2, page.adapter!!.itemCount)

        // With the Scanner module installed (as Play reports it), Capture opens the scanner's camera screen, and a photo
        // from its gallery button is saved as an image note of the notebook too.
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).apply { splitNames = arrayOf("Scanner") }
        shadowOf(app.packageManager).installPackage(installed)
        val scanned = File(app.cacheDir, "scanned_photo.png")
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .let { b -> scanned.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        captureFromTheGallery(ScannerPhotocardActivityKotlin::class.java, ScannerPhotoCardCameraFragment::class.java, scanned)
        waitUntil { grid.adapter.count == 2 && (0 until 2).all { (grid.adapter.getItem(it) as ZNoteGroup).id != null } }
        settle(2)
        val second = (0 until 2).map { (grid.adapter.getItem(it) as ZNoteGroup).notes.single() }.single { it.id != note.id }
        assertEquals("note/image", second.zNoteTypeTemplate.type)
        assertEquals(notebookId, second.zNotebook.id)
        assertEquals(80, BitmapFactory.decodeFile(second.resources.single().path).width)
    }
}
