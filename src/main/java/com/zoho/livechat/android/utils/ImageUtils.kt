/*
 * Places files in the FileCache cache directory and names them there. Picked content is copied in
 * with writeFileToCacheDirectory under a name from getFileName, so two messages that send the same
 * file get separate copies. Camera pictures go through checkImageDimension, which either copies
 * them as they are or shrinks them. getFileFromDisk is where a name becomes a path, so writers and
 * readers that go through it resolve the same name to the same file.
 */
package com.zoho.livechat.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Files of the SDK kept in its cache directory: downloaded attachments, pictures taken and files
 * picked for sending.
 */
object ImageUtils {

    /**
     * Limit in pixels for the longer side of a saved camera picture.
     */
    private const val MAX_IMAGE_DIMENSION = 1920

    /**
     * Built on first access, from the application that the init provider holds.
     */
    @JvmStatic
    val fileCache: FileCache by lazy { FileCache(MobilistenInitProvider.application()) }

    /**
     * The cache file for [fileName]; it may not exist yet.
     */
    @JvmStatic
    fun getFileFromDisk(fileName: String?): File = File(fileCache.cacheDir, fileName.orEmpty())

    /**
     * A cache file name unique to a message: the message time before the original name.
     */
    @JvmStatic
    fun getFileName(fileName: String?, time: Long): String = "${time}_${fileName.orEmpty()}"

    /**
     * Returns the name to show for a picked file. For a content URI this is the provider's
     * display-name column, otherwise the URI's last path segment. A null URI gives null.
     */
    @JvmStatic
    fun getFileNameFromUri(uri: Uri?): String? {
        uri ?: return null
        // Other schemes skip the query. A failed or empty query, a missing column or a null name
        // also falls through to the path segment.
        if (uri.scheme == "content") {
            MobilistenInitProvider.application()?.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        // This return leaves the function from inside use, which still closes the
                        // cursor.
                        if (index >= 0) cursor.getString(index)?.let { return it }
                    }
                }
        }
        return uri.lastPathSegment?.substringAfterLast('/')
    }

    /**
     * Copies the stream into the cache under fileName and replaces any earlier file with that
     * name. A null stream gives null and touches no file. Any failure is logged and gives null.
     * Once copying starts, use closes the stream.
     */
    @JvmStatic
    fun writeFileToCacheDirectory(stream: InputStream?, fileName: String): File? {
        stream ?: return null
        return try {
            val file = getFileFromDisk(fileName)
            FileCache.deleteSafe(file)
            FileCache.createNewSafe(file)
            stream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            file
        } catch (e: Exception) {
            LiveChatUtil.log(e)
            null
        }
    }

    /**
     * Both sides must be positive. Zero or negative sizes give null instead of a dimension.
     */
    @JvmStatic
    fun getDimensions(width: Int, height: Int): Message.Attachment.Dimension? =
        if (width > 0 && height > 0) Message.Attachment.Dimension(width, height) else null

    /**
     * Copies a picture taken with the camera into the cache as [fileName], scaling it down when
     * its longer side exceeds [MAX_IMAGE_DIMENSION].
     */
    @JvmStatic
    fun checkImageDimension(imageFile: File, fileName: String): File? {
        return try {
            // A bounds-only decode reads the width and height without loading any pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(imageFile.absolutePath, options)
            val longerSide = maxOf(options.outWidth, options.outHeight)
            val file = getFileFromDisk(fileName)
            // A picture within the limit is copied unchanged. So is a file whose bounds cannot be
            // read, because its sides come back non-positive.
            if (longerSide <= MAX_IMAGE_DIMENSION) {
                imageFile.copyTo(file, overwrite = true)
            } else {
                var sampleSize = 1
                // Picks the largest power of two that keeps the decoded longer side at or above
                // the limit. For 4000 pixels, 4000/2 = 2000 stays above 1920 and 4000/4 = 1000
                // does not, so the sample size is 2.
                while (longerSide / (sampleSize * 2) >= MAX_IMAGE_DIMENSION) sampleSize *= 2
                val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
                    ?: return imageFile.copyTo(file, overwrite = true)
                // Scales the decoded picture to exactly the limit: 1920/2000 = 0.96 turns a 2000
                // pixel side into 1920. A decode already within the limit is kept as it is.
                val scale = MAX_IMAGE_DIMENSION.toFloat() / maxOf(bitmap.width, bitmap.height)
                val scaled = if (scale < 1f) {
                    Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
                } else bitmap
                // The result is always written as JPEG at quality 90, whatever the input format
                // was.
                FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                file
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
            null
        }
    }
}
