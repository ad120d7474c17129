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
import org.robolectric.annotation.GraphicsMode

/** A photo taken in from the camera screen's gallery button is saved as an image note of the notebook and opens in the image viewer, whose note menu's Favourite marks it favourite. The camera and the system picker are the device's: the test hands back a PNG it writes. Native graphics, so that Android's image decoders read it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageNoteTest : AppUser() {

    private fun idle(s: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))
    /** Lets background work (IO coroutines, executors) finish, running what they post to the main thread. */
    private fun settle(rounds: Int = 6) { for (i in 0 until rounds) { Thread.sleep(200); idle() } }
    /** Runs the main looper while background work (IO coroutines, executors) goes on, until [done] holds (at most ~20 s). */
    @Test
    fun captureSavesAPhotoAsAnImageNoteThatOpensInTheViewer() {
        val app = RuntimeEnvironment.getApplication()
        // A device with a camera; the user has allowed the camera and the photos.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES)
        val main = guestOnTheNotebooksGrid()
        val (notebookId, notes) = openFirstNotebook(main)
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        tapText(main.getString(R.string.capture))

        // The camera screen opens; its gallery button asks the system picker for photos.
        val camStart = shadowOf(main).nextStartedActivityForResult
        assertEquals(PhotocardActivityKotlin::class.java.name, camStart.intent.component!!.className)
        mainScreen.pause().stop()
        val camCtl = Robolectric.buildActivity(PhotocardActivityKotlin::class.java, camStart.intent).setup()
        val cam = camCtl.get()
        idle()
        assertTrue(cam.supportFragmentManager.fragments.any { it is PhotoCardCameraFragment && it.isVisible })
        cam.findViewById<View>(R.id.galleryBtn).performClick()
        idle()
        val pick = shadowOf(cam).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker hands back a photo: a small PNG.
        val png = File(app.cacheDir, "picked_photo.png")
        val bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(cam).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The photo sits in the screen's tray and Save comes up; saving hands the photo back.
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
        mainScreen.restart()
        shadowOf(main).receiveResult(camStart.intent, camResult.resultCode, camResult.resultIntent)
        settle()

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
        val viewer = Robolectric.buildActivity(ImageNoteActivity::class.java, open).setup().get()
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
    }
}
