package com.zoho.notebook.scanner

import android.net.Uri
import android.os.AsyncTask
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import java.io.File

class CropImageWithPathTask(
    private val activity: ScannerPhotocardActivityKotlin,
    private val model: PhotoCardImageModel?,
    private val path: String?
) : AsyncTask<Void, Void, File?>() {

    override fun doInBackground(vararg voids: Void?): File? {
        val imageModel = PhotoCardImageModel()
        // Each run copies into a newly generated JPG path, so the source file is never
        // overwritten.
        val coverImageFile = activity.storageUtils?.randomGeneratedJPGPath
        try {
            // The model's system path takes precedence; the raw path is used only when there is no
            // model.
            if (model != null) {
                StorageUtils.copyFile(File(model.systemPath), coverImageFile)
            } else {
                StorageUtils.copyFile(File(path), coverImageFile)
            }
            imageModel.path = coverImageFile?.absolutePath
        } catch (e: Exception) {
            Log.logException(e)
        }
        return coverImageFile
    }

    override fun onPostExecute(imageFile: File?) {
        super.onPostExecute(imageFile)
        // The dialog is dismissed only when it exists and is showing.
        if (activity.progressDialog != null && activity.progressDialog!!.isShowing) {
            activity.progressDialog!!.dismiss()
        }
        val imageSourceUri = Uri.fromFile(imageFile)
        val imageActivity = CropImage.activity(imageSourceUri)
        imageActivity.setMultiTouchEnabled(false)
        imageActivity.setFixedCropEnabled(activity)
        // The crop writes its result back onto the copied file, not onto the original source.
        imageActivity.setOutputUri(imageSourceUri)
        imageActivity.start(activity)
    }
}
