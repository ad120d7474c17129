/*
 * Gives each gallery image with an empty path a copy of its system file in app storage and records
 * that path. It then hides the progress dialog and opens the image viewer at pos on the main
 * thread.
 */
package com.zoho.notebook.scanner

import android.text.TextUtils

import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.copyAndStartActivityBlock(activity: ScannerPhotocardActivityKotlin, arrGalleryImages: ArrayList<PhotoCardImageModel>, pos: Int) {
    for (model in arrGalleryImages) {
        // A failed copy is logged and the loop moves on, so one bad file does not stop the rest.
        try {
            if (TextUtils.isEmpty(model.path)) {
                val copyFilePath = activity.storageUtils?.generatePathForFileName(model.systemPath)
                model.path = copyFilePath?.absolutePath
                StorageUtils.copyFile(File(model.systemPath), copyFilePath)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    launch(Dispatchers.Main) {
        activity.hideProgressDialog()
        activity.startImageViewActivity(arrGalleryImages, pos)
    }
}
