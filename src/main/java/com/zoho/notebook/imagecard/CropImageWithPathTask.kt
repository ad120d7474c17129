/*
 * Copies an image, from the model's system path if a model is given or else from path, to a new
 * JPG path off the main thread, then dismisses the activity's progress dialog and opens the crop
 * screen on that copy.
 */
package com.zoho.notebook.imagecard

import android.net.Uri
import android.os.AsyncTask
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import java.io.File

class CropImageWithPathTask(private val activity: PhotocardActivityKotlin,
                            private val imageModel: PhotoCardImageModel?,
                            private val path: String?) : AsyncTask<Void?, Void, File>() {

    override fun doInBackground(vararg voids: Void?): File {
        val tmpImageModel = PhotoCardImageModel()
        val coverImage = activity.storageUtils!!.randomGeneratedJPGPath
        try {
            if (imageModel != null) {
                StorageUtils.copyFile(
                    File(imageModel.systemPath),
                    coverImage
                )
            } else {
                StorageUtils.copyFile(
                    File(path),
                    coverImage
                )
            }
            tmpImageModel.path = coverImage.absolutePath
        } catch (e: Exception) {
            Log.logException(e)
            // Removing the failed copy makes onPostExecute find no file and return before
            // cropping.
            coverImage?.delete()
        }
        return coverImage!!
    }

    override fun onPostExecute(imageFile: File) {
        super.onPostExecute(imageFile)
        // The dialog is dismissed whether or not the copy succeeded, because this check comes
        // before the file check.
        if (activity.progressDialog != null && activity.progressDialog?.isShowing == true) {
            activity.progressDialog?.dismiss()
        }
        if (!imageFile.exists()) {
            return
        }
        val inputUri = Uri.fromFile(imageFile)
        // Input and output URIs match, so the cropped result overwrites the copy and leaves the
        // source image untouched.
        CropImage.activity(inputUri)
            .setMultiTouchEnabled(false)
            .setFixedCropEnabled(activity)
            .setOutputUri(inputUri).start(activity)
    }
}
