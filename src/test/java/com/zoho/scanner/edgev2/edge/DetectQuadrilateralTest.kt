/*
 * Draws an 800x1200 frame with a light rectangle on a dark background and runs it through
 * DetectQuadrilateral's resize step, then its processing step. It checks that the four detected
 * corners come back in order top-left, top-right, bottom-right, bottom-left, each within 16 pixels
 * of the rectangle's corners. NATIVE graphics mode makes Robolectric's Canvas actually paint
 * pixels for the detector to read.
 */
package com.zoho.scanner.edgev2.edge

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.zoho.scanner.edgev2.models.ImageSource
import com.zoho.scanner.ratio.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A camera frame showing a light sheet of paper on a dark desk: the on-device edge detector finds
 * the sheet's four corners in frame coordinates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetectQuadrilateralTest {

    @Test
    fun findsPaperCornersInFrame() {
        val frame = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        canvas.drawColor(Color.rgb(40, 40, 40))
        // The sheet spans x 120 to 680 and y 180 to 1020, which gives exactly the expected corner
        // coordinates below.
        canvas.drawRect(120f, 180f, 680f, 1020f, Paint().apply { color = Color.rgb(235, 235, 235) })

        val detector = DetectQuadrilateral()
        var source = detector.getResizedCameraV2Image(ImageSource(), frame, Size(800, 1200), 0)
        // The image source from the resize step is fed into processing, and the result replaces
        // it.
        source = detector.startProcessing(source, 1200)

        val corners = source.cropCornerPoints
        assertNotNull(corners)
        val expected = listOf(120.0 to 180.0, 680.0 to 180.0, 680.0 to 1020.0, 120.0 to 1020.0)
        for (i in 0 until 4) {
            assertEquals(expected[i].first, corners[i].x, 16.0)
            assertEquals(expected[i].second, corners[i].y, 16.0)
        }
        assertNotNull(source.polygonBounds)
        assertEquals(120f, source.polygonBounds.topLeftX, 16f)
    }
}
