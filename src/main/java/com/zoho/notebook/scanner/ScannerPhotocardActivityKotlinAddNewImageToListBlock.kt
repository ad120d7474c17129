/*
 * Writes a processed bitmap and a thumbnail decoded from it to the activity's temp files, then
 * stores both paths on the model. Then, on the main thread, it swaps that model into the list
 * entry with the same image id. Disk work stays in the calling scope's context.
 */
package com.zoho.notebook.scanner

import android.graphics.Bitmap

import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.utils.BitmapUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.addNewImageToListBlock(activity: ScannerPhotocardActivityKotlin, imageBitmap: Bitmap?, photoCardImageModel: PhotoCardImageModel) {

    // Plain let, not ?.let: the block runs even when storageUtils is null, which leaves imageFile
    // null.
    activity.storageUtils?.tempImageFile.let { imageFile ->
        BitmapUtils.writeBitmapIntoFile(imageBitmap, imageFile)

        val scaledFromPath = BitmapUtils.decodeSampledBitmapFromFile(imageFile?.absolutePath, activity.thumbWidthandHeight, activity.thumbWidthandHeight)

        val thumbFile = activity.storageUtils?.tempThumbFile
        BitmapUtils.writeBitmapIntoFile(scaledFromPath, thumbFile)

        // Recycling happens only after both writes, and the caller's bitmap is no longer usable
        // once this returns.
        if (imageBitmap != null && !imageBitmap!!.isRecycled) {
            imageBitmap!!.recycle()
        }
        if (scaledFromPath != null && !scaledFromPath.isRecycled) {
            scaledFromPath.recycle()
        }

        photoCardImageModel.path = imageFile?.absolutePath
        photoCardImageModel.thumbnailPath = thumbFile?.absolutePath

        // Swap the matching list entry for the processed model on the main thread
        launch(Dispatchers.Main) {
            for (i in 0 until activity.horizontalImageList.size) {
                val model: PhotoCardImageModel = activity.horizontalImageList[i]
                if (model.imageId == photoCardImageModel.imageId) {
                    activity.horizontalImageList[i] = photoCardImageModel
                    activity.imageAdapter?.notifyDataSetChanged()
                    // Only the first matching entry is replaced; with no match, the list and
                    // adapter stay untouched.
                    break
                }
            }
        }
    }


}
