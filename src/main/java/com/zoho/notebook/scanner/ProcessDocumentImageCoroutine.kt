/*
 * Makes a square thumbnail for a document image. The picture at the model's path is decoded down
 * to the thumbnail size on both sides and written to a temp thumbnail file. The image joins the
 * tray on the main dispatcher.
 */
package com.zoho.notebook.scanner

import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.utils.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun processDocumentImage(activity: ScannerPhotocardActivityKotlin, imageModel: PhotoCardImageModel) {
    val thumbW = activity.thumbWidthandHeight
    val thumbH = activity.thumbWidthandHeight
    val thumbBitmap = BitmapUtils.decodeSampledBitmapFromFile(imageModel.path, thumbW, thumbH)
    val tempThumbFile = activity.storageUtils?.tempThumbFile
    BitmapUtils.writeBitmapIntoFile(thumbBitmap, tempThumbFile)
    // The !! throws if storageUtils gave no temp file, so the image is then never added to the
    // tray.
    imageModel.thumbnailPath = tempThumbFile?.absolutePath!!
    val mainScope = CoroutineScope(Dispatchers.Main)
    mainScope.launch {
        addDocumentImageToList(activity, imageModel)
    }
}
