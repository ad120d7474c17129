/*
 * Draws a file-error snapshot bitmap, compresses it to PNG and returns the bytes as Base64 text.
 */
package com.zoho.notebook.editor

import android.graphics.Bitmap
import android.util.Base64
import com.zoho.notebook.R
import com.zoho.notebook.utils.SnapshotUtil
import java.io.ByteArrayOutputStream

internal fun WebNoteEditor.getWebFileMarkerBase64(): String {
    val errorBitmap =
        SnapshotUtil().getSnapShotForFileMaker(context.getString(R.string.sd_card_file_error_for_file))
    val loadingImage: ByteArrayOutputStream = ByteArrayOutputStream()
    // PNG ignores the quality value of 100, and a null bitmap writes no bytes to the stream.
    errorBitmap?.compress(Bitmap.CompressFormat.PNG, 100, loadingImage)
    return Base64.encodeToString(loadingImage.toByteArray(), Base64.DEFAULT)
}
