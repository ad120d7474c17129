package com.zoho.notebook.scanner

import android.graphics.Bitmap
import java.nio.ByteBuffer
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A stand-in of OpenCV's Android bitmap bridge (`org.opencv.android.Utils`) for the tests. The JVM build of OpenCV that
 * the build puts in target/native (bytedeco's, the aar's OpenCV 4.10.0) runs the aar's `org.opencv` classes, but its
 * library has no Android part: the bridge's natives lock an Android bitmap's pixels. These copy them through the
 * bitmap's own pixel buffer, as the bridge does for an ARGB_8888 bitmap: the Mat is its RGBA bytes, and a gray, RGB or
 * RGBA Mat goes back as RGBA.
 */
@Implements(className = "org.opencv.android.Utils", isInAndroidSdk = false)
class OpenCvBitmaps {
    companion object {
        @JvmStatic
        @Implementation
        fun bitmapToMat(bmp: Bitmap, mat: Mat) {
            val bytes = ByteArray(bmp.byteCount)
            bmp.copyPixelsToBuffer(ByteBuffer.wrap(bytes))
            mat.create(bmp.height, bmp.width, CvType.CV_8UC4)
            mat.put(0, 0, bytes)
        }

        @JvmStatic
        @Implementation
        fun matToBitmap(mat: Mat, bmp: Bitmap) {
            val rgba = Mat()
            when (mat.channels()) {
                1 -> Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA)
                3 -> Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA)
                else -> mat.copyTo(rgba)
            }
            val bytes = ByteArray(bmp.byteCount)
            rgba.get(0, 0, bytes)
            rgba.release()
            bmp.copyPixelsFromBuffer(ByteBuffer.wrap(bytes))
        }
    }
}
