/*
 * Crops a document out of a bitmap by warping its four corners onto an upright rectangle.
 * Constructing CVUtils loads the OpenCV native library that cropImage needs; corner coordinates
 * are fractions scaled by the bitmap's width and height.
 */
package com.zoho.zlabs.smartcropping.library

import android.graphics.Bitmap
import android.util.Log
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.opencv.utils.Converters

class CVUtils {

    init {
        System.loadLibrary("opencv_java4")
        Log.d("init opencv","opencv loaded...")
    }

    fun cropImage(inputBitmap: Bitmap, corners: DocCorners): Bitmap {
        //Get source pixel locations
        val width=inputBitmap.width
        val height=inputBitmap.height
        val mat=Mat()
        Utils.bitmapToMat(inputBitmap, mat)


        // Order is TL, TR, BL, BR as x,y pairs; dstPts follows the same order so each corner maps
        // to its matching output corner.
        val pointList= mutableListOf(
            corners.topLeft.x * width,
            corners.topLeft.y * height,
            corners.topRight.x * width,
            corners.topRight.y * height,
            corners.bottomLeft.x * width,
            corners.bottomLeft.y * height,
            corners.bottomRight.x * width,
            corners.bottomRight.y * height
        )

        val heightPts= arrayOf(
            pointList[5] - pointList[1],
            pointList[7] - pointList[3])
        // Left edge is BL.y minus TL.y, right edge BR.y minus TR.y; the taller sets the output
        // height.
        val height1=heightPts.max()

        // Top is TR minus TL and bottom is BR minus BL, each measured only along x.
        // The wider of the two becomes the output width.
        val widthPts= arrayOf(pointList[2]-pointList[0], pointList[6]-pointList[4])
        // Example: on a 1000-pixel-wide bitmap, TL.x 0.1 and TR.x 0.9 give 800, BL.x 0.15 and BR.x
        // 0.8 give 650, so width1 is 800.
        val width1=widthPts.max()

        val dstPts = mutableListOf(
            0f,
            0f,
            width1,
            0f,
            0f,
            height1,
            width1,
            height1
        )
        // reshape(2) turns eight floats into four two-channel points for getPerspectiveTransform.
        val cornersO = Converters.vector_float_to_Mat(pointList).reshape(2)
        val cornersProj = Converters.vector_float_to_Mat(dstPts).reshape(2)
        val warpmat = Imgproc.getPerspectiveTransform(cornersO, cornersProj)
        Imgproc.warpPerspective(mat, mat, warpmat, Size(width1.toDouble(), height1.toDouble()))
        cornersO.release()
        cornersProj.release()
        warpmat.release()
        // toInt truncates, so a width of 800.6 gives an 800-pixel bitmap.
        val outBitmap=Bitmap.createBitmap(width1.toInt(), height1.toInt(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(mat, outBitmap)
        mat.release()
        return outBitmap
    }

}
