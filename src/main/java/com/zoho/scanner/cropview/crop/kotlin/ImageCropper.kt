/*
 * Crops the image held by an XCropper in two asynchronous steps on one XCropperBg. The rotated
 * bitmap, the paths, the crop points, rotation, filter, text thickness and the width and height
 * ratios go to setImageToCrop, and saveCrop runs only after that load reports success.
 */
package com.zoho.scanner.cropview.crop.kotlin

import android.content.Context
import com.zoho.scanner.cropview.crop.XCropper
import com.zoho.scanner.cropview.crop.ZImageCropProgressListener
import com.zoho.scanner.cropview.crop.backgroundtaskKT.XCropperBg
import georegression.struct.point.Point2D_F32

//Image Cropper
class ImageCropper(private val mContext: Context) {
    /**
     * Created on first use and kept for this ImageCropper, so repeated calls share one XCropperBg.
     */
    private val xCropperBg by lazy {
        XCropperBg()
    }

    fun getCroppedImage(
        xCropper: XCropper,
        cropPoints: List<Point2D_F32>?,
        rotateDegree: Int,
        imageFilterType: Int,
        textThickness: Int,
        croppedListener: ZImageCropProgressListener.ImageCroppedListener
    ) {
        val imageBitmap = xCropper.rotateBitmap.bitmap
        val graphics = xCropper.srcMetaData.sourceImagePath
        val imagePath = xCropper.getmImagePath()

        xCropperBg.setImageToCrop(
            imageBitmap, graphics, imagePath, cropPoints,
            rotateDegree, imageFilterType, textThickness,
            object : ZImageCropProgressListener.ImageLoadedListener {
                override fun imageLoadedFailed(errorMessage: String?) {
                    // A load failure skips saveCrop and passes its message straight to the crop
                    // listener.
                    croppedListener.imageCroppedFailed(errorMessage)
                }

                override fun imageLoadedSuccess() {
                    xCropperBg.saveCrop(croppedListener)
                }
            }, false
            , xCropper.srcMetaData.widthRatio,
            xCropper.srcMetaData.heightRatio,
            mContext
        )
    }
}
