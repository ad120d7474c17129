/*
 * Saves a downloaded resource stream to a temp file and passes its details to the broker. The MIME
 * type picks the file kind. Images also get a thumbnail sized to the display as their preview. The
 * file path, preview path, MIME type and the processor's resourceId go into a ResourceDetail. That
 * detail is then delivered on the main dispatcher through versionResourceDownloadCoroutine.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun TempResourceProcessor.sharedNoteTempResourceDownloadCoroutine(
        response: SuccessResponse<ByteReadChannel>,
        mimeType: String,
        noteCloudBroker: PrivateSharingCloudBroker) {
    // The channel is read as a blocking InputStream, and writeImage consumes it exactly once in
    // whichever branch runs.
    val stream = response.response.toInputStream()
    val typeString = mimeType
    val filePath: String
    // Any type containing "image" takes this branch. Only the exact "image/png" gets a PNG file;
    // other image types such as "image/gif" are written to a JPG file.
    val previewPath = if (typeString.contains("image")) {
        if (typeString == "image/png") {
            filePath = TempResourceProcessor.getStorageUtil().getPNGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
        } else {
            filePath = TempResourceProcessor.getStorageUtil().getJPGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
        }
        TempResourceProcessor.getStorageUtil().writeImage(stream, filePath, { })
        // Falls back to the full image when no thumbnail could be generated
        if (typeString == "image/png") {
            val file = File(filePath)
            // The suffix is appended to the full file path, extension included.
            val previewFile = File("${filePath}_preview.png")
            val width = DisplayUtils.getDisplayWidth(context, false)
            val height = DisplayUtils.getDisplayHeight(context)
            // A non-null result from generateThumbImage is taken to mean previewFile was written.
            // The bounds come from the display's width and height.
            if (zNoteDataHelper.generateThumbImage(file, previewFile, width, height, true) != null) {
                "${filePath}_preview.png"
            } else {
                filePath
            }
        } else {
            val file = File(filePath)
            val previewFile = File("${filePath}_preview.jpg")
            val width = DisplayUtils.getDisplayWidth(context, false)
            val height = DisplayUtils.getDisplayHeight(context)
            if (zNoteDataHelper.generateThumbImage(file, previewFile, width, height, true) != null) {
                "${filePath}_preview.jpg"
            } else {
                filePath
            }
        }
    } else {
        // "video/mp4" shares the M4A file kind, and "video/quicktime" is stored through
        // get3gpFile. In the else branch the text after "/" is the extension, so "application/pdf"
        // gives "pdf". The type must have a non-empty part after "/", or the index 1 lookup
        // throws.
        when (typeString) {
            "audio/m4a", "video/mp4" -> filePath = TempResourceProcessor.getStorageUtil().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
            "audio/mp3" -> filePath = TempResourceProcessor.getStorageUtil().getMP3File(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
            "audio/mpeg" -> filePath = TempResourceProcessor.getStorageUtil().getMPEGFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
            "video/quicktime" -> filePath = TempResourceProcessor.getStorageUtil().get3gpFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").absolutePath
            else -> filePath = TempResourceProcessor.getStorageUtil().getResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", typeString.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]).absolutePath
        }
        // Non-image resources get an empty preview path.
        TempResourceProcessor.getStorageUtil().writeImage(stream, filePath, { })
        ""
    }

    val resourceDetail = ResourceDetail()
    resourceDetail.remoteId = resourceId
    resourceDetail.path = filePath
    resourceDetail.previewPath = previewPath
    resourceDetail.mimeType = typeString
    // The launched job is a child of the caller's Job, so cancelling the caller also cancels
    // delivery. This function returns without waiting for that job.
    CoroutineScope(coroutineContext).launch(Dispatchers.Main) {
        noteCloudBroker.versionResourceDownloadCoroutine(resourceDetail)
    }
}
