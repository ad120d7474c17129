package com.zoho.notebook.scanner

import android.net.Uri
import com.zoho.notebook.cropping.CropImage
import java.io.File

internal class CropImageCoroutine(
    private val activity: ScannerPhotocardActivityKotlin,
    private val coverImagePath: File?
) {
    fun run() {
        // The progress dialog is dismissed before the crop activity opens.
        activity.hideProgressDialog()
        val imageSourceUri = Uri.fromFile(coverImagePath)
        val imageActivity = CropImage.activity(imageSourceUri)
        imageActivity.setMultiTouchEnabled(false)
        imageActivity.isOval = activity.intent.getBooleanExtra("KEY_IS_OVAL", false)
        imageActivity.setFixedCropEnabled(activity)
        // The output URI is the same as the source, so the cropped result overwrites the cover
        // image file in place.
        imageActivity.setOutputUri(imageSourceUri)
        imageActivity.start(activity)
    }
}
