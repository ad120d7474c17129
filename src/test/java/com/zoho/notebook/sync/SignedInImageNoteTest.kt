package com.zoho.notebook.sync

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.imagecard.PhotocardActivityKotlin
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

/**
 * A signed-in user's photo, picked through Capture's gallery button in a notebook, is saved as an image note and reaches the
 * notes server as a note card with its image. Native graphics, so that Android's image decoders read the photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignedInImageNoteTest : SignedInUser() {

    private fun idle(s: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    @Test
    fun aPickedPhotoBecomesAnImageNoteOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        // After the first sync (notebook sent up, changes fetched) the user opens the app again: the grid lists the notebook.
        signInAndWaitForTheFirstSync()
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (notebookId, _) = openFirstNotebook(main)

        // Capture from the create menu; the camera screen's gallery button takes in the photo the picker hands back.
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        tapText(main.getString(R.string.capture))
        val camStart = shadowOf(main).nextStartedActivityForResult
        mainScreen.pause().stop()
        val camCtl = Robolectric.buildActivity(PhotocardActivityKotlin::class.java, camStart.intent).setup()
        val cam = camCtl.get()
        idle()
        cam.findViewById<View>(R.id.galleryBtn).performClick()
        idle()
        val pick = shadowOf(cam).nextStartedActivityForResult
        val png = File(cam.cacheDir, "picked_photo.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .let { bmp -> png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(cam).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val tray = cam.findViewById<RecyclerView>(R.id.horizontal_recyclerview)
        waitUntil { tray.adapter!!.itemCount == 1 && shadowOf(cam).optionsMenu.findItem(R.id.save).isVisible }
        shadowOf(cam).clickMenuItem(R.id.save)
        idle()
        val camResult = shadowOf(cam)
        camCtl.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(camStart.intent, camResult.resultCode, camResult.resultIntent)
        // Resumed as Android does after the result: left paused, the app counts as gone to the background, and coming back
        // on the photo size screen runs the first storage clean-up, which empties the cache the picked photo is in.
        mainScreen.resume()
        idle(3)
        // The first photo asks once for the upload size; the user leaves it as it is.
        leaveThePhotoSize(main)

        // The image note is saved in the notebook and reaches the server as a note card with its image.
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun image() = helper.allNotes.singleOrNull { it.zNoteTypeTemplate?.type == "note/image" }
        fun card() = synchronized(notesApi) { notesApi.items("notecards").values.singleOrNull()?.deepCopy() }
        waitUntil { image() != null }
        assertEquals(notebookId, image()!!.zNotebook.id)
        waitUntil { card() != null && synchronized(notesApi) { notesApi.items("resources").values.any { it.get("notecard_id") == card()?.get("notecard_id") } } }
        assertEquals(notesApi.items("notebooks").keys.single(), card()!!.get("notebook_id").asString)
        assertTrue(synchronized(notesApi) { notesApi.items("resources").values.filter { it.get("notecard_id") == card()!!.get("notecard_id") }.let { r -> r.isNotEmpty() && r.all { it.get("format").asString.startsWith("image/") } } })
    }
}

