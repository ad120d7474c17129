/*
 * Picks a Base64 placeholder image for an editor resource from its class. Audio and file markers
 * have their own renderers, and every other class gets a loading bitmap sized from the requested
 * dimensions. Only images and sketches get a caption on that bitmap.
 */
package com.zoho.notebook.editor

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Base64
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.BitmapUtils
import java.io.ByteArrayOutputStream

internal fun WebNoteEditor.getWebThumbBase64(
    resourceClass: String?,
    duration: Long,
    thumpWidth: Int,
    thumpHeight: Int,
): String {
    var loadingTxt: String = ""
    if (TextUtils.isEmpty(resourceClass).not()) {
        // Marker classes match in any letter case, but image and sketch must match exactly.
        if (resourceClass.equals("audio-marker", ignoreCase = true)) {
            return processWebAudioMarker(duration)
        } else if (resourceClass.equals("file-marker", ignoreCase = true)) {
            return processWebFileMarker()
        }else if (resourceClass == "image" || resourceClass == "sketch")
            loadingTxt = context.resources.getString(R.string.image_download_notebook)
    }
    // Width and height are read from the first two entries of the returned array.
    val dim = getPlaceholderWidthAndHeight(thumpWidth, thumpHeight)
    val width = dim[0]
    val height = dim[1]

    val loadingImage: ByteArrayOutputStream = ByteArrayOutputStream()
    val errorBitmap = BitmapUtils.drawLoadingBitmap(context,
        width, height, loadingTxt)
    errorBitmap?.compress(Bitmap.CompressFormat.PNG, 100, loadingImage)
    return Base64.encodeToString(loadingImage.toByteArray(), Base64.DEFAULT)
}
