/*
 * Writes an HTTP response body to a temp file whose kind depends on the body's content type.
 * Images go to a PNG or JPG file. For other types, each known media type maps to its own file
 * kind, and afterwards a ResourceDetail with no remote id, no note id and an empty preview is
 * filled in.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.utils.StorageUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

internal suspend fun TempResourceCallback.sharedNoteTempResourceSuccessCoroutine(body: ResponseBody) {
    // The body must carry a content type, or the !! throws. type is only the top-level part, such
    // as "image" for "image/png".
    if (body.contentType()?.type?.contains("image")!!) {
        val filePath: String
        // Matching here and in the when below uses MediaType equality, not the substring check
        // used above.
        if (body.contentType() == "image/png".toMediaTypeOrNull()) {
            filePath = StorageUtils.getInstance().getPNGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
        } else {
            filePath = StorageUtils.getInstance().getJPGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
        }
        // The image branch builds no ResourceDetail.
        StorageUtils.getInstance().writeImage(body.byteStream(), filePath, { })
    } else {
        val filePath: String
        when (body.contentType()) {
            "audio/m4a".toMediaTypeOrNull(), "video/mp4".toMediaTypeOrNull() -> filePath = StorageUtils.getInstance().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
            "audio/mp3".toMediaTypeOrNull() -> filePath = StorageUtils.getInstance().getMP3File(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
            "audio/mpeg".toMediaTypeOrNull() -> filePath = StorageUtils.getInstance().getMPEGFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
            "video/quicktime".toMediaTypeOrNull() -> filePath = StorageUtils.getInstance().get3gpFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
            // Other types use the subtype of the content type as the file extension
            else -> filePath = StorageUtils.getInstance().getResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", body.contentType().toString().split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]).absolutePath
        }
        // writeImage consumes the body's stream, so the body can be read only once.
        StorageUtils.getInstance().writeImage(body.byteStream(), filePath, { })

        val resourceDetail = ResourceDetail()
        resourceDetail.remoteId = null
        resourceDetail.path = filePath
        resourceDetail.previewPath = ""
        // toString gives the full media type string, with any parameters.
        resourceDetail.mimeType = body.contentType().toString()
        resourceDetail.noteId = null
    }
}
