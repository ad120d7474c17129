/*
 * Hides the progress dialog and opens the cropper on the file, with multi-touch off and the output
 * written back to the same URI.
 */
package com.zoho.notebook.scanner

import android.net.Uri

import com.zoho.notebook.cropping.CropImage

import java.io.File

internal suspend fun PhotocardActivityKotlin.cropCoverImage(coverImagePath: File) {
    hideProgressDialog()
    val uri = Uri.fromFile(coverImagePath)
    CropImage.activity(uri)
        .setMultiTouchEnabled(false)
        .setFixedCropEnabled(this)
        .setOutputUri(uri)
        .start(this)
}
