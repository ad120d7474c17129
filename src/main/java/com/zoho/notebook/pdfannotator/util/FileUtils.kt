/*
 * Helpers for Android document access: reading a URI's display name, building PDF send and
 * open-document intents, deriving the FileProvider authority, and naming a timestamped export
 * file. createShareIntent needs an authority that matches a FileProvider declared by the app,
 * which getFileProviderAuthority builds from the package name.
 */
package com.zoho.notebook.pdfannotator.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {

    /**
     * Reads DISPLAY_NAME through the content resolver. When there is no cursor or any exception
     * occurs, it falls back to the last path segment, and to "Unknown" when that segment is null
     * or empty.
     */
    fun getFileName(context: Context, uri: Uri): String {
        var name = "Unknown"
        try {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                // If the column is absent, this is -1, getString then throws, and the catch
                // applies the path fallback.
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (it.moveToFirst()) {
                    // An empty cursor skips this and keeps "Unknown", without trying the path.
                    name = it.getString(nameIndex) ?: name
                }
            } ?: run {
                // No cursor: fall back to the last path segment
                name = uri.lastPathSegment?.takeIf { it.isNotEmpty() }?.substringAfterLast("/") ?: name
            }
        } catch (e: SecurityException) {
            // A last segment of "docs/report.pdf" yields "report.pdf".
            name = uri.lastPathSegment?.takeIf { it.isNotEmpty() }?.substringAfterLast("/") ?: name
            e.printStackTrace()
        } catch (e: Exception) {
            name = uri.lastPathSegment?.takeIf { it.isNotEmpty() }?.substringAfterLast("/") ?: name
            e.printStackTrace()
        }
        return name
    }

    fun createShareIntent(context: Context, file: File, fileProviderAuthority: String): Intent {
        val uri = FileProvider.getUriForFile(context, fileProviderAuthority, file)

        return Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this grant the receiving app cannot read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    fun createPdfPickerIntent(): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
        }
    }

    fun getFileProviderAuthority(context: Context): String {
        return "${context.packageName}.fileprovider"
    }

    fun createExportFile(context: Context, originalName: String): File {
        // The name has second precision, so two exports within one second map to the same File.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "Annotated_$timeStamp.pdf"
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: context.filesDir
        // Only the path is built here; no file is created on disk.
        return File(directory, fileName)
    }
}
