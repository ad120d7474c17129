/*
 * Background task that adds every path in arrPaths to the device gallery through ImageUtil, in
 * list order, using the activity as context. It produces no result and defines no completion step.
 */
package com.zoho.notebook.scanner

import android.os.AsyncTask

import com.zoho.notebook.nb_core.utils.ImageUtil

import java.util.ArrayList

class SaveCameraImagesTask(
    private val arrPaths: ArrayList<String>,
    private val activity: PhotocardActivityKotlin
) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg voids: Void): Void? {
        for(path in arrPaths) {
            ImageUtil.addImageToGallery(path, activity)
        }
        return null
    }
}
