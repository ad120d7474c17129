/*
 * Builds a PDF file from a list of image file paths, one page per image in list order. Each image
 * is decoded once for its bounds only, then decoded again downsampled toward 794 by 1123. It is
 * drawn at the top-left of a page sized to the decoded bitmap. Each page is finished and its
 * bitmap recycled before the next image is loaded, and the whole document is written to the file
 * stream at the end.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.util.Log
import android.webkit.WebViewClient

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

import kotlin.math.roundToInt

class PdfGenerator (private val context: Activity) : WebViewClient() {

    /**
     * These hold the file and list from the latest generatePDF call.
     */
    var outputFile: File? = null
    var imgList: ArrayList<String>? = null

    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val heightRatio = height.toFloat() / reqHeight
            val widthRatio = width.toFloat() / reqWidth
            // The smaller of the two ratios is rounded, so at least one side stays near or above
            // the requested size. For example, 1588 by 2246 gives ratios of 2.0 and 2.0, a factor
            // of 2, and 794 by 1123. Likewise, 3000 by 1500 gives 1.34 and 3.78, which rounds to a
            // factor of 1.
            inSampleSize = if (heightRatio < widthRatio) heightRatio.roundToInt() else widthRatio.roundToInt()
        }
        return inSampleSize
    }

    private fun getSampledBitmap(path: String): Bitmap? {
        try {
            val options = BitmapFactory.Options()
            // This pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inSampleSize = calculateInSampleSize(options, 794, 1123)
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(path, options)
        } catch (e: Exception) {
            // Any failure returns null, and the log message says not found whatever the cause.
            Log.e("CropImage", "file $path not found")
        }
        return null
    }
    
    
    @Throws(IOException::class)

    fun generatePDF(newList : ArrayList<String> , file: File) {
        outputFile = file
        imgList = newList
        val fos = FileOutputStream(file)
        var page: PdfDocument.Page?
        val document = PdfDocument()
        try {
        var index = 0
        if (imgList != null) {
            for (src in imgList!!) {
                val realBmp = getSampledBitmap(src)
                // The page size equals the bitmap's pixel size, and page numbers count from 1.
                val pageInfo = PdfDocument.PageInfo.Builder(realBmp!!.width, realBmp.height, ++index).create()
                page = document.startPage(pageInfo)
                page.canvas.drawPaint(Paint())
                val paint = Paint()
                paint.color = Color.BLUE
                page.canvas.drawBitmap(realBmp, 0f, 0f, null)
                document.finishPage(page)
                // Recycling after finishPage frees the pixels before the next image is decoded.
                if (!realBmp.isRecycled) {
                    realBmp.recycle()
                }
            }
        }
        // The document and stream are closed even when building the pages throws.
        document.writeTo(fos)
        } finally {
            document.close()
            fos.close()
        }
    }
}
