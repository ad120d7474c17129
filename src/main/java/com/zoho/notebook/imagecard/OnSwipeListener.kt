/*
 * Declares the callbacks through which the camera screen reports swipes, taps, captures and scan
 * results to its host, and asks the host to save images, show or hide the tab slider, or give the
 * tray item count.
 */
package com.zoho.notebook.imagecard

import android.graphics.Bitmap
import android.view.MotionEvent

interface OnSwipeListener {
    fun onMoreButtonClick()
    fun onSwipeLeftToRight()
    fun onSwipeRightToLeft()
    fun onTakePicture(imageBitmap: Bitmap?, imageId: Long?)
    fun onTapToFocus(event: MotionEvent?)

    fun getTrayItemCount(): Int

    fun onCameraBackPressed()
    fun hideTabSlider(filePath: PhotoCardImageModel?, isAdded: Boolean)

    fun saveOtherImages(arrImagePaths: ArrayList<PhotoCardImageModel>?)
    fun saveCameraImages()
    fun onTakePictureError(imageBitmap: Bitmap?, imageId: Long)

    fun onPreviewCapture(imageBitmap: Bitmap?, imageId: Long?)

    fun onScanned(imageBitmapModel: PhotoCardImageModel?, mode: Int)

    fun showTabSlider()
    fun showSaveButton()
    fun showDiscardAlert()
}
