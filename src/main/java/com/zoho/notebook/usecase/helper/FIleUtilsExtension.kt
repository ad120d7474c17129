/*
 * These are stateless file helpers. They copy bytes from a content URI or a file, render a video
 * frame into an image in note storage, work out a file's MIME type, and test whether a PDF can be
 * opened. getMimeType tries getNativeMimeType first, then content and extension detectors, then an
 * extension table built from getExtensionFromPath. generateVideoThumbnail relies on
 * getVideoThumbnail, which blocks the calling thread until Glide finishes decoding. Every function
 * takes its inputs as arguments or reads the application context, so none depends on call order.
 */
package com.zoho.notebook.usecase.helper

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.webkit.MimeTypeMap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.writeBitmapAndRecycle
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource

import eu.medsea.mimeutil.MimeUtil2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

/**
 * Copies the content behind a content-resolver URI into dest. Failures are logged and then
 * thrown, so a caller can tell a partial copy from a complete one.
 */
@Throws(IOException::class)
fun copyFileStream(dest: File?, uri: Uri?, context: Context) {
    // The streams start as null so the finally block closes only what was opened before a failure.
    var `is`: InputStream? = null
    var os: FileOutputStream? = null
    try {
        `is` = context.contentResolver.openInputStream(uri!!)
        os = FileOutputStream(dest)
        val buffer = ByteArray(1024)
        var length: Int
        // The loop copies in 1024-byte chunks until read returns -1 at end of stream. A 2500-byte
        // source is written as 1024, 1024 and 452 bytes.
        while (`is`!!.read(buffer).also { length = it } > 0) {
            os.write(buffer, 0, length)
        }
    } catch (e: Exception) {
        Log.logException(e)
        // The exception is logged and rethrown, so the caller still sees that the copy failed.
        throw e
    } finally {
        `is`?.close()
        os?.close()
    }
}

/**
 * This is the file-to-file twin of the URI copy, with the same chunked loop, log-and-rethrow
 * handling and closing.
 */
@Throws(IOException::class)
fun copyFileStream(source: File?, dest: File?) {
    var `is`: FileInputStream? = null
    var os: FileOutputStream? = null
    try {
        `is` = FileInputStream(source)
        os = FileOutputStream(dest)
        val buffer = ByteArray(1024)
        var length: Int
        while (`is`.read(buffer).also { length = it } > 0) {
            os.write(buffer, 0, length)
        }
    } catch (e: Exception) {
        Log.logException(e)
        throw e
    } finally {
        `is`?.close()
        os?.close()
    }
}


/**
 * The function returns the written thumbnail file, or null if the path is invalid, Glide gives no
 * bitmap, or any step throws (the exception is logged).
 */
fun generateVideoThumbnail(videoPath: String?, noteName: String, resourceName: String?): File? {
    try {
        if (videoPath.isValidFilePath()) {
            // The thumbnail goes into the note's image folder, named after the sanitized resource
            // name. A name the sanitizer leaves unchanged, such as "clip", becomes
            // "clip_thumb.png".
            val thumbnailFile: File? = StorageUtils.getInstance().getImageFile(noteName,  CommonUtils.getValidFileName(resourceName).toString() + "_thumb.png")
            DisplayUtils.getNoteCardWidthHeightWithoutMargin(NoteBookBaseApplication.getContext(), false)
            val thumb: Bitmap? = getVideoThumbnail(videoPath!!)
            if (thumb != null) {
                thumbnailFile!!.writeBitmapAndRecycle(thumb, Bitmap.CompressFormat.JPEG, 100)
                return thumbnailFile
            }
        }
    } catch (e: Exception) {
        Log.logException(e)
    }
    return null
}

fun getExtensionFromPath(path: String): String? {
    // The extension is whatever follows the last dot, lowercased, so "dir/Photo.JPG" gives "jpg".
    // With no dot, lastIndexOf returns -1 and the whole path comes back lowercased ("README" gives
    // "readme"). An empty path gives null.
    return if (!TextUtils.isEmpty(path)) path.substring(path.lastIndexOf(".") + 1).lowercase(Locale.getDefault()) else null
}

fun getMimeType(file: File): String? {
    val uri = Uri.fromFile(file)
    val context = NoteBookBaseApplication.getInstance().getApplicationContext()
    var mimeType = getNativeMimeType(uri, context)
    // A non-empty answer from the platform lookup is returned without running the slower
    // detectors.
    if (!TextUtils.isEmpty(mimeType)) {
        return mimeType
    }

    // Three detectors are registered: file-content magic, extension and the desktop MIME database.
    // getMostSpecificMimeType then picks one type from everything they report.
    val mimeUtil = MimeUtil2()
    mimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.MagicMimeMimeDetector")
    mimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.ExtensionMimeDetector")
    mimeUtil.registerMimeDetector(
        "eu.medsea.mimeutil.detector.OpendesktopMimeDetector"
    )
    val mimeTypes: Collection<*>? = mimeUtil.getMimeTypes(file)
    var mimeType1 = MimeUtil2.getMostSpecificMimeType(mimeTypes).toString()
    android.util.Log.d("Notes", "mimeType of file from medsea: $mimeType1")


    // A generic octet-stream result counts as unknown. The extension table is tried next, and if
    // it has no entry an empty string is returned instead of octet-stream.
    if ("application/octet-stream".equals(mimeType1)) {
        val path = file.absolutePath
        val extension = getExtensionFromPath(path)
        mimeType = ZResource.getMimeTypeForExtension(
            extension,
            "getMimeTypeFileCard"
        )

        if (!TextUtils.isEmpty(mimeType)) {
            mimeType1 = mimeType!!
            android.util.Log.d(
                "Notes",
                "mimeType of file from medsea setting using extension: $mimeType1"
            )

        } else {
            mimeType1 = ""

        }
    }

    return mimeType1
}

/**
 * A content URI is resolved through the ContentResolver. Any other URI is resolved by its
 * extension through MimeTypeMap, and an unrecognised or missing extension gives null.
 */
fun getNativeMimeType(uri: Uri, context: Context): String? {
    val mimeType: String?
    mimeType = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        val cr: ContentResolver = context.contentResolver
        cr.getType(uri)
    } else {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(fileExtension!!.lowercase(Locale.getDefault()))
    }
    return mimeType
}

/**
 * submit().get() blocks until Glide decodes a bitmap from the path. Failures surface as exceptions
 * from get, which generateVideoThumbnail catches.
 */
fun getVideoThumbnail(videoPath: String): Bitmap {
    val future = Glide.with(NoteBookBaseApplication.getContext())
        .asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .load(videoPath)
        .submit()
    return future.get()
}

/**
 * The result is true whenever PdfRenderer cannot open the file. That covers a SecurityException
 * and also any other exception, which is logged. A null, empty or invalid path returns false
 * without opening anything.
 */
fun isPasswordProtectedFile(filePath: String?): Boolean {
    return if (!TextUtils.isEmpty(filePath) && filePath.isValidFilePath()) {
        try {
            val mFileDescriptor = ParcelFileDescriptor.open(
                File(filePath),
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            // use closes the descriptor even when the PdfRenderer constructor throws.
            mFileDescriptor.use {
                // Opening the renderer fails for a protected PDF
                PdfRenderer(it).close()
            }
            false
        } catch (ex: SecurityException) {
            true
        } catch (e: Exception) {
            Log.logException(e)
            true
        }
    } else {
        false
    }
}
