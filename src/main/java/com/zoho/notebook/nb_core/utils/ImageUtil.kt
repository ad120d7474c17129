/*
 * Collects image helpers used around notes: decoding files into bitmaps sampled down to a target
 * size and turned upright by their exif orientation, cropping covers, rendering a pdf's first page
 * to a png preview, drawing placeholder boxes, encoding to base64, and copying or cleaning cached
 * files. decodeBitmapFromPath runs a bounds-only decode, passes the size to calculateInSampleSize,
 * decodes, then reads the rotation through getExifOrientation and exifToDegrees. The object holds
 * no state besides constants, and file locations come from StorageUtils. Failures are logged and
 * turned into null or a default value rather than thrown, except in copyFileStream.
 */
package com.zoho.notebook.nb_core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.pdf.PdfRenderer
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.os.ParcelFileDescriptor
import android.text.TextPaint
import android.util.TypedValue
import android.util.Base64
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.renderAndClose
import com.zoho.notebook.nb_core.extensions.writeBitmapAndRecycle
import com.zoho.notebook.nb_core.log.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageUtil {
    private const val PLACEHOLDER_BACKGROUND = 0xFFE0E0E0.toInt()
    private const val PLACEHOLDER_TEXT_COLOR = 0xFF5F6368.toInt()
    private const val PLACEHOLDER_ICON_DP = 48
    private const val PLACEHOLDER_TEXT_SP = 14f
    /**
     * Subfolders of the cache directory that trimInternalCache empties.
     */
    private val TEMP_CACHE_FOLDERS = arrayOf("temp", "photocard")

    /**
     * Removes the copies of shared files left in the cache folders by an earlier share.
     */
    @JvmStatic
    fun trimInternalCache(context: Context) {
        // listFiles is null when a folder doesn't exist, so a missing folder is skipped; the
        // folders themselves stay and only their contents are deleted.
        for (folder in TEMP_CACHE_FOLDERS) {
            File(context.cacheDir, folder).listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyFileStream(inputStream: InputStream?, file: File) {
        // A null stream is reported to the caller as a failure rather than written as an empty
        // file, so nothing is created.
        if (inputStream == null) {
            throw IOException("No stream to copy to " + file.absolutePath)
        }
        // Missing parent folders are created first; use closes both streams even when the copy
        // throws, and an existing file is overwritten.
        file.parentFile?.mkdirs()
        inputStream.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
    }

    @JvmStatic
    fun addImageToGallery(path: String?, context: Context) {
        // A null or invalid path returns here, before the non-null assertion below.
        if (!path.isValidFilePath()) {
            return
        }
        StorageUtils.getInstance().saveImageToGallery(File(path!!), true, context)
    }

    @JvmStatic
    fun scanPhoto(path: String, context: Context) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /**
     * Renders the first page of the pdf into a png beside the note's images; null when it can't be
     * rendered.
     */
    @JvmStatic
    fun generatePdfPreview(context: Context, noteName: String, resourceName: String?, pdfFile: File): File? {
        try {
            // The preview is named after the resource plus _thumb.png; with no image file from
            // StorageUtils there is nowhere to write, so the result is null.
            val previewFile = StorageUtils.getInstance().getImageFile(noteName, CommonUtils.getValidFileName(resourceName) + "_thumb.png")
                ?: return null
            val width = DisplayUtils.getNoteCardWidthHeightWithoutMargin(context, false)
            // Returns inside use still close the renderer and the descriptor; an empty pdf gives
            // null.
            ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { renderer ->
                    if (renderer.pageCount == 0) {
                        return null
                    }
                    // The page is rendered at the note card width so the preview fits the card.
                    val bitmap = renderer.openPage(0).renderAndClose(width) ?: return null
                    previewFile.writeBitmapAndRecycle(bitmap)
                }
            }
            return previewFile
        } catch (e: Exception) {
            // Any failure, such as an unreadable or protected pdf, is logged and yields null.
            Log.logException(e)
        }
        return null
    }

    @JvmStatic
    fun encodeToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality 100 has no effect; NO_WRAP keeps the result on one line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Crops the image to the cover's aspect ratio around its centre and scales it to the cover
     * size.
     */
    @JvmStatic
    fun prepareCustomImageForCover(bitmap: Bitmap, coverWidth: Float, coverHeight: Float): Bitmap {
        // Example: a 1000x1000 image for a 300x200 cover gives ratio 1.5 and a 1000x666 crop. A
        // 1000x500 image for a 200x200 cover first gets a crop height of 1000, which is more than
        // 500, so the crop becomes 500x500.
        val targetRatio = coverWidth / coverHeight
        var cropWidth = bitmap.width
        var cropHeight = (cropWidth / targetRatio).toInt()
        if (cropHeight > bitmap.height) {
            cropHeight = bitmap.height
            cropWidth = (cropHeight * targetRatio).toInt()
        }
        // The offsets centre the crop, trimming the same amount on each side; for the 500x500 crop
        // of a 1000x500 image, x is 250.
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - cropWidth) / 2, (bitmap.height - cropHeight) / 2, cropWidth, cropHeight)
        return Bitmap.createScaledBitmap(cropped, coverWidth.toInt(), coverHeight.toInt(), true)
    }

    @JvmStatic
    fun calculateInSampleSize(options: BitmapFactory.Options, requiredWidth: Int, requiredHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // No sampling when a required size is zero or negative, or when the image already fits.
        if (requiredWidth > 0 && requiredHeight > 0 && (height > requiredHeight || width > requiredWidth)) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubles while the halved image still covers the request: 4000x3000 for 1000x750
            // halves to 2000x1500, then 1 becomes 2, then 4, and stops at 8 because 250 is less
            // than 750; 4 decodes to 1000x750.
            while (halfHeight / inSampleSize >= requiredHeight && halfWidth / inSampleSize >= requiredWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Decodes the image sampled down to about the given size and turned upright by its exif
     * orientation. With forceToGenerate false an image smaller than the size is returned as is;
     * optimize decodes it in RGB_565.
     */
    @JvmStatic
    fun decodeBitmapFromPath(path: String?, width: Int, height: Int, optimize: Boolean, forceToGenerate: Boolean): Bitmap? {
        if (!path.isValidFilePath()) {
            return null
        }
        return try {
            val boundsOptions = BitmapFactory.Options()
            boundsOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, boundsOptions)
            val decodeOptions = BitmapFactory.Options()
            // A smaller image is decoded at full size unless forceToGenerate is set.
            if (forceToGenerate || boundsOptions.outWidth > width || boundsOptions.outHeight > height) {
                decodeOptions.inSampleSize = calculateInSampleSize(boundsOptions, width, height)
            }
            if (optimize) {
                decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565
            }
            val bitmap = BitmapFactory.decodeFile(path, decodeOptions) ?: return null
            // Only the three rotation values turn the image; any other orientation, including
            // undefined, gives 0 and the bitmap is returned as decoded.
            val degrees = exifToDegrees(getExifOrientation(path))
            if (degrees > 0) {
                val matrix = Matrix()
                matrix.postRotate(degrees.toFloat())
                // The rotated copy swaps width and height for 90 and 270; filtering smooths the
                // result.
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } else {
                bitmap
            }
        } catch (e: OutOfMemoryError) {
            // Only running out of memory is caught here, so an image too large to decode gives
            // null.
            Log.logException(e)
            null
        }
    }

    @JvmStatic
    fun loadBitmapFromPath(path: String?, width: Int, height: Int): Bitmap? {
        // Full colour and no forced sampling, so an image smaller than the size loads at its own
        // size.
        return decodeBitmapFromPath(path, width, height, false, false)
    }

    @JvmStatic
    fun getExifOrientation(path: String?): Int {
        if (!path.isValidFilePath()) {
            return ExifInterface.ORIENTATION_UNDEFINED
        }
        return try {
            // A file without the tag reads as normal; a path that fails the check or can't be read
            // gives undefined. Both map to 0 degrees.
            ExifInterface(path!!).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            Log.logException(e)
            ExifInterface.ORIENTATION_UNDEFINED
        }
    }

    @JvmStatic
    fun exifToDegrees(exifOrientation: Int): Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * The raw bytes of a gif or svg, which are kept as they are rather than decoded and
     * re-encoded.
     */
    @JvmStatic
    fun decodeGifAndSvg(path: String?): ByteArray? {
        if (!path.isValidFilePath()) {
            return null
        }
        return try {
            // Reads the whole file into memory at once.
            FileInputStream(path).use { it.readBytes() }
        } catch (e: IOException) {
            Log.logException(e)
            null
        }
    }

    @JvmStatic
    fun changeBitmapColor(imageView: ImageView, color: Int) {
        // SRC_IN keeps the image's alpha as its shape and paints every visible pixel in the given
        // colour.
        imageView.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * A grey box of the image's size with the broken-image icon in the middle and the message
     * under it.
     */
    @JvmStatic
    fun getPlaceholder(context: Context, width: Int, height: Int, placeholderType: String, text: String?): Bitmap {
        val iconSize = PLACEHOLDER_ICON_DP.dpToPx()
        // A non-positive size falls back to a box four icons wide and three icons tall.
        val bitmapWidth = if (width > 0) width else iconSize * 4
        val bitmapHeight = if (height > 0) height else iconSize * 3
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(PLACEHOLDER_BACKGROUND)
        // Only the download type picks a different icon; any other string shows the broken image.
        val iconRes = when (placeholderType) {
            "placeholderDownloadImage" -> R.drawable.icn_media_download_black
            else -> R.drawable.icn_image_broken_black
        }
        val icon = ContextCompat.getDrawable(context, iconRes)
        val left = (bitmapWidth - iconSize) / 2
        val top = (bitmapHeight - iconSize) / 2
        // Without the drawable the box stays plain grey but still gets the text.
        if (icon != null) {
            icon.setBounds(left, top, left + iconSize, top + iconSize)
            icon.draw(canvas)
        }
        if (!text.isNullOrEmpty()) {
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            paint.color = PLACEHOLDER_TEXT_COLOR
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, PLACEHOLDER_TEXT_SP, context.resources.displayMetrics)
            paint.textAlign = Paint.Align.CENTER
            // The text is centred horizontally, with its baseline one and a half text sizes below
            // the bottom of the icon.
            canvas.drawText(text, bitmapWidth / 2f, top + iconSize + paint.textSize * 1.5f, paint)
        }
        return bitmap
    }
}
