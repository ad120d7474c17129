/*
 * Reads files as text, checks whether the platform pdf renderer can open a file, and compares a
 * file's checksum from StorageUtils with an expected value. Invalid paths short-circuit to an
 * empty string or false, and failures are logged rather than thrown.
 */
package com.zoho.notebook.nb_core.utils

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import java.io.File

object ZFileUtils {

    /**
     * The whole file as text; empty when it is missing or can't be read.
     */
    @JvmStatic
    fun readFile(path: String?): String {
        if (!path.isValidFilePath()) {
            return ""
        }
        return try {
            // readText decodes with Kotlin's default UTF-8.
            File(path!!).readText()
        } catch (e: Exception) {
            Log.logException(e)
            ""
        }
    }

    /**
     * True when the PDF renderer refuses to open the file.
     */
    @JvmStatic
    fun isPasswordProtectedFile(path: String?): Boolean {
        if (!path.isValidFilePath()) {
            return false
        }
        return try {
            // The renderer throws SecurityException for a protected document; any other failure,
            // such as a file that isn't a pdf, also returns true.
            ParcelFileDescriptor.open(File(path!!), ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).close()
            }
            false
        } catch (e: SecurityException) {
            true
        } catch (e: Exception) {
            Log.logException(e)
            true
        }
    }

    @JvmStatic
    fun calculateMD5(file: File): String {
        return StorageUtils.getFileChecksum(file)
    }

    @JvmStatic
    fun checkMD5(md5: String?, file: File): Boolean {
        // A null or empty expected value gives false without reading the file; the comparison
        // ignores hex case.
        if (md5.isNullOrEmpty()) {
            return false
        }
        return md5.equals(calculateMD5(file), ignoreCase = true)
    }
}
