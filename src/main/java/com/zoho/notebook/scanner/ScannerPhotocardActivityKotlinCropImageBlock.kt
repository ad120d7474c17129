/*
 * Packs the edit model and the retake and table flags into an intent for ScannerCropActivity.
 * After a one-second delay on the main looper, it hides the progress dialog and starts the crop
 * screen for a result.
 */
package com.zoho.notebook.scanner

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.zoho.notebook.imagecard.EditImageModel

fun ScannerPhotocardActivityKotlin.cropImageBlock(photoCadImageModel: EditImageModel?, isNeedRetake: Boolean, isScanTable: Boolean) {
    val cropIntent = Intent(this@cropImageBlock, ScannerCropActivity::class.java)
    cropIntent.putExtra("cropRectModel", photoCadImageModel)
    cropIntent.putExtra("isNeedRetake", isNeedRetake)
    cropIntent.putExtra("isScanTable", isScanTable)
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({
        hideProgressDialog()
        // Request code for the crop screen result
        startActivityForResult(cropIntent, 1069)
    }, 1000)
}
