package com.zoho.whiteboardeditor

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes the bitmap as PNG into [docDir] under [imageID]. When [shouldCheckSizeLimit] is set,
 * files larger than 10 MB are deleted and false is returned.
 */
fun cacheImage(bitmap:Bitmap, imageID:String, docDir:File,shouldCheckSizeLimit:Boolean = false):Boolean{
    if(!docDir.exists()){
        docDir.mkdirs()
    }
    // Any existing file with the same id is deleted first, so the PNG always replaces an older
    // image.
    val nFile = File(docDir, imageID)
    if(nFile.exists()){
        nFile.delete()
    }
    return try {
        val fos = FileOutputStream(nFile)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()
        // 1048576 bytes is 1 MB, so a file of 10.5 MB counts as 10.5 and is removed. Without the
        // size check the result is true no matter how large the file is.
        if(!shouldCheckSizeLimit || ((nFile.length().toDouble()/1048576) <= 10)){
            true
        }else {
                nFile.delete()
            false
        }
    } catch (ex:IOException) {
        false
    }
}

fun Context.showImageCacheDirectory():File{
    return File(filesDir,"ImageCache")
}

fun Context.showImageCacheFile(rID:String, dbId:String):File{
    return File(showImageUploadRidDirectory(rID),dbId)
}

/**
 * The per-resource directory is created when it is missing, so callers can write into it directly.
 */
fun Context.showImageUploadRidDirectory(rID:String):File{
    val cFiles = File(showImageCacheDirectory(),rID)
    if (!cFiles.exists()){
        cFiles.mkdirs()
    }
    return cFiles
}

/**
 * Scale factor that fits an image of the given size into a 960 x 540 slide.
 *
 * @param imageHeight image height
 * @param imageWidth image width
 * @return scale factor for the image dimensions
 */
fun getImageRatio(imageHeight:Float,imageWidth:Float): Float {
    val startupSlideHeight = 540f
    val startupSlideWidth = 960f
    // This is the width the image would have at the slide height. For example, 1000 x 500 gives 2
    // * 540 = 1080, which is above 960, so the result is 960 / 1000 = 0.96. An image of 100 x 100
    // gives 540 / 100 = 5.4, so small images are scaled up. A height of zero divides by zero.
    var ratio = (imageWidth / imageHeight) * startupSlideHeight
    ratio = if (ratio > startupSlideWidth) {
        startupSlideWidth / imageWidth
    } else {
        ratio / imageWidth
    }
    return ratio
}
