/*
 * Reads a file's whole contents, looks up a MIME type from the path's extension, and checks
 * whether the file exists; each method turns any exception into null, an empty string or false
 * instead of throwing.
 */
package com.zoho.syncmanager

import android.webkit.MimeTypeMap
import java.io.File

class FileReader {
    fun getBytesFromFile(filePath: String): ByteArray? {
        try {
            return File(filePath).readBytes()
        } catch (e: Exception) {
            return null
        }
    }

    fun getMimeType(filePath: String): String {
        try {
            val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
            // An extension with no known MIME type also yields an empty string.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
        } catch (e: Exception) {
            return ""
        }
    }

    fun isFileAvailable(filePath: String): Boolean {
        try {
            return File(filePath).exists()
        } catch (e: Exception) {
            return false
        }
    }
}
