/*
 * Downscales an image file before processing and reports the new path and scale factors through
 * ImageScaleListener. On construction, total device RAM picks the size handed to ImageSizeFilter.
 * scaleImageForProcessing decodes the file, asks that filter for candidate sizes, scales to the
 * last one, writes the bitmap to the cache and reports how much each axis changed. If decoding
 * fails, no filter exists or no sizes come back, it reports the original path with factors of 1.
 */
package com.zoho.scanner.cropview.crop.backgroundtaskKT

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zoho.scanner.cropview.crop.models.SourceImageMetaData
import com.zoho.scanner.cropview.utils.ImageUtils
import com.zoho.scanner.ratio.ImageSizeFilter
import com.zoho.scanner.ratio.ImageSizeFilterListener
import com.zoho.scanner.ratio.Size
import java.io.File

class ImageScaler(private val context: Context) {
    private var imageSizeFilter: ImageSizeFilter? = null

    private val DEFAULT_SIZE = 3f

    private var scalingSize: Float = DEFAULT_SIZE

    init {
        checkRAM()
    }

    private fun checkRAM() {
        val actManager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        // totalMem is in bytes, so this gives GiB. A 6 GiB device lands in the 5.5 band and gets
        // 4f. Below 3.5 the size stays at DEFAULT_SIZE.
        val totalRAM: Double = memInfo.totalMem.toDouble() / (1024 * 1024 * 1024)
        if (totalRAM >= 7.5) {
            scalingSize = 5f
        } else if (totalRAM >= 5.5) {
            scalingSize = 4f
        } else if (totalRAM >= 3.5) {
            scalingSize = 3f
        }

        setImageSize(scalingSize)
    }

    /**
     * Replaces the filter built from RAM, so a call after construction overrides that choice.
     */
    fun setImageSize(size: Float) {
        imageSizeFilter = ImageSizeFilter(size)
    }

    fun getImageSizeFilter(): ImageSizeFilter? {
        // init already sets the filter, so this default only applies if it was never created.
        if (imageSizeFilter == null) {
            imageSizeFilter = ImageSizeFilter(DEFAULT_SIZE)
        }
        return imageSizeFilter
    }

    fun scaleImageForProcessing(imagePath: String, scaleListener: ImageScaleListener) {

        var originalBitmap = BitmapFactory.decodeFile(imagePath)
        // decodeFile gives null for a missing or undecodable file. The caller then gets the
        // untouched path.
        if (originalBitmap == null) {
            scaleListener.onScalingCompleted(SourceImageMetaData(imagePath, 1f, 1f))
            return
        }
        val fWidth: Int = originalBitmap.width
        val fHeight: Int = originalBitmap.height
        val sizeFilter = getImageSizeFilter()
        if (sizeFilter != null) {
            sizeFilter.findRatios(originalBitmap.width, originalBitmap.height, object : ImageSizeFilterListener {
                override fun availableSizes(sizes: ArrayList<Size>) {
                    if (sizes.isNullOrEmpty()) {
                        scaleListener.onScalingCompleted(SourceImageMetaData(imagePath, 1f, 1f))
                    } else {
                        // Takes the last candidate. Which size that is depends on the order the
                        // filter returns.
                        val size = sizes[sizes.size - 1]
                        originalBitmap = Bitmap.createScaledBitmap(originalBitmap, size.width, size.height,
                            false)
                        // The factor is larger over smaller, so it is at least 1 either way. For
                        // example, 4000 scaled to 2000 gives 2.0.
                        val scaleX = if (fWidth > originalBitmap.width) {
                            fWidth.toFloat() / originalBitmap.width
                        } else {
                            originalBitmap.width.toFloat() / fWidth
                        }
                        val scaleY = if (fHeight > originalBitmap.height) {
                            fHeight.toFloat() / originalBitmap.height
                        } else {
                            originalBitmap.height.toFloat() / fHeight
                        }

                        // The cache name is the source file name up to its first dot, so
                        // "scan.v2.jpg" becomes "scan".
                        val resultImagePath = ImageUtils.saveImageToCache(context,
                            originalBitmap,
                            File(imagePath).name.split(
                                ".")[0])
                        scaleListener.onScalingCompleted(SourceImageMetaData(resultImagePath, scaleX, scaleY))
                    }
                }
            })
        } else {
            scaleListener.onScalingCompleted(SourceImageMetaData(imagePath, 1f, 1f))
        }
    }

    interface ImageScaleListener {
        fun onScalingCompleted(metaData: SourceImageMetaData)
    }
}
