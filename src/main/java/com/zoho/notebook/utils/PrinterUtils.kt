/*
 * Hands a note's PDF or image to the Android print framework. printPdf streams the stored PDF
 * unchanged through a PrintDocumentAdapter, while printImage gives a bitmap to PrintHelper, taking
 * the constructor's bitmap before a decode of filePath. Both name the print job through jobName,
 * so a null or empty title prints as Untitled.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.text.TextUtils
import androidx.print.PrintHelper
import com.zoho.notebook.nb_core.log.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Sends a PDF file or an image to the system print dialog. [bitmap], when given, is printed by
 * [printImage] instead of decoding [filePath].
 */
class PrinterUtils(private val activity: Activity, private val filePath: String?, private val bitmap: Bitmap?) {

    /**
     * Null and empty titles both take the fixed name, so the !! is reached only for a non-empty
     * title.
     */
    private fun jobName(title: String?): String =
        if (TextUtils.isEmpty(title)) "Untitled" else title!!

    fun printPdf(title: String?) {
        // Without a path, with a missing file or with no print service, the call returns quietly
        // and no dialog opens.
        val path = filePath ?: return
        val file = File(path)
        if (!file.exists()) return
        val printManager = activity.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return
        val name = jobName(title)
        printManager.print(name, object : PrintDocumentAdapter() {
            override fun onLayout(
                oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?,
                cancellationSignal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?
            ) {
                // A layout that is already cancelled is answered as cancelled, so the framework
                // gets a result for every request.
                if (cancellationSignal?.isCanceled == true) {
                    callback.onLayoutCancelled()
                    return
                }
                // No page count is set, so the framework is told the count is unknown; true marks
                // the layout as changed.
                val info = PrintDocumentInfo.Builder(file.name)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build()
                callback.onLayoutFinished(info, true)
            }

            override fun onWrite(
                pages: Array<out PageRange>?, destination: ParcelFileDescriptor,
                cancellationSignal: CancellationSignal?, callback: WriteResultCallback
            ) {
                try {
                    // The whole file is copied byte for byte whatever pages were asked for, then
                    // reported as all pages; use closes both streams even when the copy throws.
                    FileInputStream(file).use { input ->
                        FileOutputStream(destination.fileDescriptor).use { output -> input.copyTo(output) }
                    }
                    callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                } catch (e: Exception) {
                    Log.logException(e)
                    callback.onWriteFailed(e.message)
                }
            }
        }, null)
    }

    fun printImage(title: String?) {
        // When there is no bitmap, no path, or a file that does not decode, nothing is printed.
        val image = bitmap ?: filePath?.let { BitmapFactory.decodeFile(it) } ?: return
        val printHelper = PrintHelper(activity)
        // SCALE_MODE_FIT fits the whole image on the page without cropping.
        printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
        printHelper.printBitmap(jobName(title), image)
    }
}
