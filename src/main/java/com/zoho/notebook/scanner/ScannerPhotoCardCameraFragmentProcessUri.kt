/*
 * Off the main thread, resolves a picked Uri to a file path and builds a photo-card model. The
 * model holds that path and a square thumbnail sized to the note-card width.
 */
package com.zoho.notebook.scanner

import android.net.Uri

import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.BitmapUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScannerPhotoCardCameraFragment.processUri(selectedFileUri: Uri): PhotoCardImageModel {
    val fragment = this
    // Runs on Dispatchers.IO because Uri parsing and thumbnail creation read storage. The caller
    // resumes on its own dispatcher with the finished model.
    return withContext(Dispatchers.IO) {
        val automaticPath = !fragment.isCardMode && !fragment.isDocumentMode && !fragment.isTableMode
        val path = FunctionalHelper.parseUri(selectedFileUri, "", automaticPath)
        Log.d("ScannerPhotoCardFragment", "processUri path : $path")
        // The width depends on multi-window mode and is used for both the thumbnail width and
        // height.
        val width = DisplayUtils.getNoteCardWidthHeightWithoutMargin(
            fragment.mActivity,
            (fragment.mActivity as BaseActivity).isInMultiWindowModeActive
        )
        val imageModel = PhotoCardImageModel()
        imageModel.systemPath = path
        imageModel.systemThumbPath =
            BitmapUtils.getThumbnailPath(fragment.mActivity, path, width, width)
        imageModel
    }
}
