/*
 * Runs on whatever thread calls invoke: it writes the cropped bitmap to a fresh JPEG path, decodes
 * a square thumbnail back from that file and writes it to a thumb path. It then recycles both
 * bitmaps and stores both paths on the model. Only the tray-list lookup and adapter refresh are
 * posted to the main dispatcher of the supplied scope.
 */
package com.zoho.notebook.scanner

import android.graphics.Bitmap

import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.utils.BitmapUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Writes the image and its thumbnail to storage, then swaps the updated model into the tray on the main thread.
internal class PhotocardActivityKotlinAddNewImageToList11(
    private val photocardActivityKotlin: PhotocardActivityKotlin,
    private val croppedBitmap: Bitmap?,
    private val model: PhotoCardImageModel
) {

    operator fun invoke(scope: CoroutineScope) {
        val file = photocardActivityKotlin.storageUtils.randomGeneratedJPGPath
        BitmapUtils.writeBitmapIntoFile(croppedBitmap, file)
        // The thumbnail is read back from the file just written rather than scaled from
        // croppedBitmap, using thumbWidthandHeight for both bounds.
        val thumbBmp = BitmapUtils.decodeSampledBitmapFromFile(
            file.absolutePath,
            photocardActivityKotlin.thumbWidthandHeight,
            photocardActivityKotlin.thumbWidthandHeight
        )
        val thumbImg = photocardActivityKotlin.storageUtils.randomGeneratedThumbPath
        BitmapUtils.writeBitmapIntoFile(thumbBmp, thumbImg)
        // Both bitmaps are recycled only after both writes have finished; the isRecycled checks
        // keep a second recycle from running.
        if (croppedBitmap != null && !croppedBitmap.isRecycled) {
            croppedBitmap.recycle()
        }
        if (thumbBmp != null && !thumbBmp.isRecycled) {
            thumbBmp.recycle()
        }
        model.path = file.absolutePath
        model.thumbnailPath = thumbImg.absolutePath
        scope.launch(Dispatchers.Main) {
            val size = photocardActivityKotlin.horizontalImageList.size
            for (i in 0 until size) {
                // Matches on imageId and replaces only the first hit. With no match the list and
                // adapter stay untouched, though the model's paths are still set.
                if (photocardActivityKotlin.horizontalImageList[i].imageId == model.imageId) {
                    photocardActivityKotlin.horizontalImageList[i] = model
                    photocardActivityKotlin.imageAdapter?.notifyDataSetChanged()
                    break
                }
            }
        }
    }
}
