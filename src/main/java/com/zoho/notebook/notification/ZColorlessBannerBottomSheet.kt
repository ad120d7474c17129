package com.zoho.notebook.notification

import android.content.Context
import com.zoho.notebook.nb_core.log.Log
import java.io.File
import java.io.FileOutputStream

private const val COLORLESS_VIDEO_DIR = "colorless_banner"
private const val BOTTOM_SHEET_TOP_CORNER_DP = 16f
private const val BOTTOM_SHEET_MAX_HEIGHT_PERCENT_PORTRAIT = 90
private const val BOTTOM_SHEET_MAX_HEIGHT_PERCENT_LANDSCAPE = 95
private const val VIDEO_MAX_HEIGHT_PHONE_PORTRAIT_DP = 280
private const val VIDEO_MAX_HEIGHT_PHONE_LANDSCAPE_DP = 160
private const val VIDEO_MAX_HEIGHT_TABLET_PORTRAIT_DP = 320
private const val VIDEO_MAX_HEIGHT_TABLET_LANDSCAPE_DP = 220
private const val TABLET_CONTENT_MAX_WIDTH_DP = 600

/**
 * Copies a bundled MP4 from app `assets/` to app-private storage, returning the [File] or null on failure.
 */
internal fun copyBundledMp4ToAppFiles(context: Context, assetFileName: String): File? {
    // Copies go to a fixed subfolder of filesDir, so later calls find and reuse the same file.
    val dir = File(context.filesDir, COLORLESS_VIDEO_DIR)
    if (!dir.exists() && !dir.mkdirs()) return null
    val out = File(dir, assetFileName)
    // A non-empty existing file is treated as a finished copy and the asset is not read again. An
    // empty file from a failed earlier copy is overwritten.
    if (out.exists() && out.length() > 0) return out
    return try {
        context.assets.open(assetFileName).use { input ->
            FileOutputStream(out).use { output ->
                input.copyTo(output)
                output.flush()
            }
        }
        // Null is returned if the copy produced an empty file.
        if (out.exists() && out.length() > 0) out else null
    } catch (e: Exception) {
        Log.logException(e)
        null
    }
}
