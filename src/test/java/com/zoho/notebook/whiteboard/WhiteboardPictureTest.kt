package com.zoho.notebook.whiteboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.zoho.notebook.NoteBookApplication
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.view.PictureFormatFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * A picture added in the whiteboard editor, picked from the gallery through its Insert sheet's Image tab, reaches the whiteboard
 * service, which keeps it in the page's document, as does a transparency set in its format sheet, and the page opened again
 * shows it.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardPictureTest : WhiteboardEditorUser() {

    @Test
    fun aPictureAddedInTheEditorIsKeptAndShownAgain() {
        val pageList = openTheWhiteboard()
        val editor = openThePage(pageList)

        // The insert sheet's Image tab's Gallery asks the system picker for a photo.
        shadowOf(NoteBookApplication.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        insertSheet(editor, 2).requireView().findViewById<View>(com.zoho.notebook.Whiteboard.R.id.gallery_layout).performClick()
        val pick = shadowOf(editor.requireActivity()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker hands back a photo (a PNG the test writes).
        val png = File(editor.requireContext().cacheDir, "wall.png")
        png.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(editor.requireActivity()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitUntil { kept().elementsCount == 1 }
        val picture = kept().getElements(0).shapeObject
        assertEquals("wall.png", picture.picture.value.pictureName)
        assertTrue("POST /whiteboard/delta" in notesApi.requests)
        // Its file reaches the service too, which answers it at the image view path the editor builds.
        val key = kept().pictureAssociationList.last().clientKey
        waitUntil { notesApi.whiteboardImages.isNotEmpty() }
        assertArrayEquals(png.readBytes(), URL("${notesApi.origin()}/whiteboard/image/view?imageid=$key&projectid=integ-7001-1").readBytes())

        // Format on the picture, still selected, opens its sheet: its transparency slid to the middle on the Image tab is the
        // picture's in the page's document.
        val slider = formatSheet(editor, 0, PictureFormatFragment::class.java).requireView()
            .findViewById<SeekBar>(com.zoho.notebook.Whiteboard.R.id.pic_transparency)
        waitUntil { slider.width > 0 }
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to slider.width / 2f, MotionEvent.ACTION_UP to slider.width / 2f))
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, slider.height / 2f, 0))
        assertTrue(slider.progress in 30..70)
        waitUntil { kept().getElements(0).shapeObject.picture.pictureProps.alpha == slider.progress / 100f }
        assertEquals(slider.progress / 100f, kept().getElements(0).shapeObject.picture.pictureProps.alpha, 0f)

        // The page opened again shows the picture the whiteboard service kept.
        val reopened = openThePage(pageList)
        assertNotNull(reopened.getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(picture), true))
    }
}
