/*
 * doInBackground copies the file off the UI thread, and onPostExecute then runs on the UI thread.
 * It dismisses the activity's progress dialog if one is showing, and it launches the cropper only
 * when the copied file exists.
 */
package com.zoho.notebook.scanner

import android.net.Uri
import android.os.AsyncTask

import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.imagecard.PhotocardActivityKotlin
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils

import java.io.File

/**
 * Copies the source model's file, or the given path when there is no model, into a fresh JPG and
 * opens the cropper on the copy. Used by both PhotocardActivityKotlin and ScannerPhotocardActivityKotlin.
 */
class CropImageWithPathTask(private val activity: BaseActivity, private val sourceModel: PhotoCardImageModel?, private val path: String?) : AsyncTask<Void, Void, File>() {

    override fun doInBackground(vararg voids: Void): File {
        val photoCardImageModel = PhotoCardImageModel()
        // storageUtils is taken from whichever of the two activity types this is. Any other
        // BaseActivity fails the cast, and a null storageUtils fails the !! on the next line.
        val storageUtils = if (activity is ScannerPhotocardActivityKotlin) activity.storageUtils else (activity as PhotocardActivityKotlin).storageUtils
        val imageFile = storageUtils!!.randomGeneratedJPGPath
        try {
            if(sourceModel != null) {
                StorageUtils.copyFile(File(sourceModel.systemPath), imageFile)
            } else {
                StorageUtils.copyFile(File(path), imageFile)
            }
            photoCardImageModel.path = imageFile.absolutePath
        } catch (e: Exception) {
            Log.logException(e)
            // A failed copy deletes the target file. The existence check in onPostExecute then
            // skips the cropper, so the user is left with the dialog closed and no crop screen.
            imageFile?.delete()
        }
        return imageFile!!
    }

    override fun onPostExecute(imageFile: File) {
        super.onPostExecute(imageFile)
        if (activity.progressDialog != null) {
            if (activity.progressDialog?.isShowing!!) {
                activity.progressDialog?.dismiss()
            }
        }

        if (!imageFile.exists()) {
            return
        }
        val uri = Uri.fromFile(imageFile)
        // Input and output URIs are the same copy, so the crop overwrites the copy and never the
        // source file.
        CropImage.activity(uri)
            .setMultiTouchEnabled(false)
            .setFixedCropEnabled(activity)
            .setOutputUri(uri)
            .start(activity)
    }
}
