/*
 * Writes a cover image into a new random JPG. When there is no bitmap but a source model exists,
 * it copies the model's system file; in every other case it writes the bitmap. On any exception it
 * logs the error, hides the progress dialog and stops. On success it hands the file to
 * cropCoverImage, and both follow-ups run on the main dispatcher of the given scope.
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

internal suspend fun PhotocardActivityKotlin.prepareCoverImage(coroutineScope: CoroutineScope,
                                                               imageBitmap: Bitmap?,
                                                               sourceModel: PhotoCardImageModel?) {
    val photoCardImageModel = PhotoCardImageModel()
    val imageFile = storageUtils.randomGeneratedJPGPath
    try {
        if (imageBitmap == null && sourceModel != null) {
            StorageUtils.copyFile(File(sourceModel.systemPath), imageFile)
        } else {
            BitmapUtils.writeBitmapIntoFile(imageBitmap, imageFile)
        }
        photoCardImageModel.path = imageFile.absolutePath
    } catch (e: Exception) {
        Log.logException(e)
        // Posted to Dispatchers.Main so the dialog is touched on the main thread whatever
        // dispatcher runs this function. The return below skips the crop.
        coroutineScope.launch(Dispatchers.Main) { hideProgressDialog() }
        return
    }

    coroutineScope.launch(Dispatchers.Main) { cropCoverImage(imageFile) }
}
