/*
 * For each model whose path is empty, this builds a local destination from systemPath, records it
 * as the model's path and copies the source file there. Models that already have a path are left
 * as they are. After the loop, the progress dialog is hidden and the image viewer is opened on the
 * main dispatcher with the same list and position.
 */
package com.zoho.notebook.scanner

import android.text.TextUtils

import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Copies gallery images that have no local path yet, then opens the image viewer on the main thread.
internal class PhotocardActivityKotlinCopyAndStartActivity1(
    private val arrayList: ArrayList<PhotoCardImageModel>,
    private val photocardActivityKotlin: PhotocardActivityKotlin,
    private val position: Int
) {

    operator fun invoke(scope: CoroutineScope) {
        for (imageModel in arrayList) {
            try {
                if (TextUtils.isEmpty(imageModel.path)) {
                    val file = photocardActivityKotlin.storageUtils.generatePathForFileName(imageModel.systemPath)
                    imageModel.path = file.absolutePath
                    StorageUtils.copyFile(File(imageModel.systemPath), file)
                }
            } catch (exe: Exception) {
                // A failure is logged and the loop moves on to the next image, so the viewer still
                // opens with the rest of the list.
                Log.logException(exe)
            }
        }
        scope.launch(Dispatchers.Main) {
            photocardActivityKotlin.hideProgressDialog()
            photocardActivityKotlin.startImageViewActivity(arrayList, position)
        }
    }
}
