/*
 * Hides the progress dialog and opens the crop screen on a file, cropping it in place with
 * multi-touch off.
 */
package com.zoho.notebook.imagecard

import android.net.Uri
import com.zoho.notebook.cropping.CropImage
import java.io.File

internal fun PhotocardActivityKotlin.launchCropForFile(coverImagePath: File) {
    hideProgressDialog()
    val inputUri = Uri.fromFile(coverImagePath)
    val builder = CropImage.activity(inputUri)
    builder.setMultiTouchEnabled(false)
    // The oval shape comes from the launching intent's extra and is false when that extra is
    // absent.
    builder.isOval = intent.getBooleanExtra("KEY_IS_OVAL", false)
    builder.setFixedCropEnabled(this@launchCropForFile)
        .setOutputUri(inputUri)
        .start(this@launchCropForFile)
}
