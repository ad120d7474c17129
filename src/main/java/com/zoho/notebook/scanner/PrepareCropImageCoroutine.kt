/*
 * Saves the image to be cropped into the activity's temp image file, then starts
 * CropImageCoroutine on that file on Dispatchers.Main. A non-null bitmap is written out; with no
 * bitmap, the source model's file is copied. The file work runs on the caller's thread. If it
 * fails, the progress dialog is hidden and no crop starts.
 */
package com.zoho.notebook.scanner

import android.graphics.Bitmap
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.utils.BitmapUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PrepareCropImageCoroutine(
    private val activity: ScannerPhotocardActivityKotlin,
    private val imageBitmap: Bitmap?,
    private val sourceModel: PhotoCardImageModel?
) {
    fun run(scope: CoroutineScope) {
        val model = PhotoCardImageModel()
        val coverImageFile = activity.storageUtils?.tempImageFile
        try {
            // The copy runs only when the bitmap is null and a source model exists; every other
            // case, including both null, goes to writeBitmapIntoFile.
            if (imageBitmap == null && sourceModel != null) {
                StorageUtils.copyFile(File(sourceModel.systemPath), coverImageFile)
            } else {
                BitmapUtils.writeBitmapIntoFile(imageBitmap, coverImageFile)
            }
            model.path = coverImageFile?.absolutePath
        } catch (e: Exception) {
            Log.logException(e)
            scope.launch(Dispatchers.Main) { activity.hideProgressDialog() }
            return
        }
        scope.launch(Dispatchers.Main) {
            CropImageCoroutine(activity, coverImageFile).run()
        }
    }
}
