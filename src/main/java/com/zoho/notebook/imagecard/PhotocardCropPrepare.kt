/*
 * Writes either a bitmap or a copy of the model's image into the storage temp file, then hands
 * that file to the crop launcher on the main thread.
 */
package com.zoho.notebook.imagecard

import android.graphics.Bitmap
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.utils.BitmapUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun PhotocardActivityKotlin.prepareTempImageForCrop(
    scope: CoroutineScope,
    imageBitmap: Bitmap?,
    imageModel: PhotoCardImageModel?
) {
    val tmpImageModel = PhotoCardImageModel()
    val coverImagePath = storageUtils!!.tempImageFile
    try {
        // A bitmap wins when both are given, and with neither the bitmap branch runs with a null
        // bitmap.
        if (imageBitmap == null && imageModel != null) StorageUtils.copyFile(
            File(imageModel.systemPath),
            coverImagePath
        ) else BitmapUtils.writeBitmapIntoFile(
            imageBitmap,
            coverImagePath
        )
        tmpImageModel.path = coverImagePath.absolutePath
    } catch (e: Exception) {
        Log.logException(e)
        hideProgressDialog()
        return
    }
    // Cropping starts only after the copy succeeded; on failure the progress dialog is hidden.
    scope.launch(Dispatchers.Main) {
        launchCropForFile(coverImagePath)
    }
}
