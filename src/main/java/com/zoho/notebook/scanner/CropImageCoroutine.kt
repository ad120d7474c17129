/*
 * Gets images ready for cropping. The suspend function copies the model's picture to a temp file
 * and points the model at the copy. It then builds the edit model and runs the activity's crop
 * block on the main thread. The class hides the progress dialog and opens the crop screen on a
 * cover image file.
 */
package com.zoho.notebook.scanner

import android.net.Uri
import android.text.TextUtils
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cropImageCoroutine(photocardImageModel: PhotoCardImageModel?, activity: ScannerPhotocardActivityKotlin, cameraMode: Int, isRetake: Boolean, isScanTable: Boolean) {
    if (!TextUtils.isEmpty(photocardImageModel?.systemPath)) {
        // Copy the image to a temp file and point the model at that copy
        try {
            val tempImageFile = activity.storageUtils?.tempImageFile
            StorageUtils.copyFile(File(photocardImageModel?.systemPath), tempImageFile)
            // The path changes only after the copy returns, so a copy that throws leaves the model
            // on its first path, and the error is only logged.
            photocardImageModel?.systemPath = tempImageFile?.absolutePath
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
    val editImageModel = activity.getEditImageModel(photocardImageModel, cameraMode)
    // Only the crop block runs on Main; the copy and the edit model run on the caller's
    // dispatcher.
    withContext(Dispatchers.Main){
        activity.cropImageBlock(editImageModel, isRetake, isScanTable)
    }
}

internal class CropImageCoroutine(
    private val activity: ScannerPhotocardActivityKotlin,
    private val coverImagePath: File?
) {
    fun run() {
        activity.hideProgressDialog()
        val imageSourceUri = Uri.fromFile(coverImagePath)
        val imageActivity = CropImage.activity(imageSourceUri)
        imageActivity.setMultiTouchEnabled(false)
        imageActivity.isOval = activity.intent.getBooleanExtra("KEY_IS_OVAL", false)
        imageActivity.setFixedCropEnabled(activity)
        // The output goes back to the input URI, so the cropped result overwrites the cover image
        // file.
        imageActivity.setOutputUri(imageSourceUri)
        imageActivity.start(activity)
    }
}
