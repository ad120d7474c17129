/*
 * Writes a downloaded resource stream to a temporary local file picked by mime type, and returns a
 * ResourceDetail that describes it. Both processResponse overloads take the same path. They pick a
 * storage file with "_temp" names and write the bytes. For image types they also build a preview
 * sized to the display through ZNoteDataHelper. Every returned detail carries the resourceId given
 * at construction, so one instance serves one remote resource.
 */
package com.zoho.notebook.nb_sync.sync.helper

import android.content.Context
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.StorageUtils.getFileName
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import java.io.File
import java.io.InputStream
import okhttp3.ResponseBody

class TempResourceProcessor(private val zNoteDataHelper: ZNoteDataHelper,
                            private val context: Context, private val resourceId : String) {

    /**
     * Read from the StorageUtils singleton on each access rather than kept in a field.
     */
    private val storageUtil: StorageUtils
        get() = StorageUtils.getInstance()

    /**
     * Reads the OkHttp body through byteStream() into the chosen file. Returns the file path,
     * preview path, mime type and remote id.
     */
    fun processResponse(response: ResponseBody, mimeType: String): ResourceDetail {
        var path = ""
        var thumbPath = ""

        // Any mime type containing "image" lands here. Only "image/png" gets a PNG file, so
        // "image/gif" or "image/webp" is stored through the JPG file helper.
        if (mimeType.contains("image")) {
            path = if (mimeType == "image/png") {
                storageUtil.getPNGResourceFile(getFileName() + "_temp", getFileName() + "_temp").absolutePath
            } else {
                storageUtil.getJPGResourceFile(getFileName() + "_temp", getFileName() + "_temp").absolutePath
            }
            // The file has to be written before the preview step, which reads it back from path.
            storageUtil.writeImage(response.byteStream(), path, {
            })

            // The preview goes beside the original with a suffix, so path P gives P +
            // "_preview.png". If generateThumbImage returns null, the original image path is used
            // as the preview.
            thumbPath = if (mimeType == "image/png") {
                val thumb = zNoteDataHelper.generateThumbImage(File(path), File(path + "_preview.png"),
                        DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true)
                if (thumb != null) path + "_preview.png" else path
            } else {
                val thumb = zNoteDataHelper.generateThumbImage(File(path), File(path + "_preview.jpg"),
                        DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true)
                if (thumb != null) path + "_preview.jpg" else path
            }
        } else {
            // The part after the slash names the folder for the generic case, so "application/pdf"
            // gives "pdf". It is computed for every non-image type, even when a specific helper
            // below is used.
            val subFolder = mimeType.split("/").toTypedArray()[1]
            // Specific helpers cover a few audio and video types: "video/mp4" shares the M4A
            // helper and "video/quicktime" uses the 3gp helper. Every other type goes to a generic
            // file under the sub folder.
            path = when (mimeType) {
                "audio/m4a", "video/mp4" -> storageUtil.getM4AFile(getFileName() + "_temp", getFileName() + "_temp").absolutePath
                "audio/mp3" -> storageUtil.getMP3File(getFileName() + "_temp", getFileName() + "_temp").absolutePath
                "audio/mpeg" -> storageUtil.getMPEGFile(getFileName() + "_temp", getFileName() + "_temp").absolutePath
                "video/quicktime" -> storageUtil.get3gpFile(getFileName() + "_temp", getFileName() + "_temp").absolutePath
                else -> storageUtil.getResourceFile(getFileName() + "_temp", getFileName() + "_temp", getFileName() + "_temp", subFolder).absolutePath
            }
            storageUtil.writeImage(response.byteStream(), path, {
            })
        }
        // Non-image resources reach this point with previewPath still empty, since only the image
        // branch sets it.
        val resourceDetail = ResourceDetail()
        resourceDetail.remoteId = resourceId
        resourceDetail.path = path
        resourceDetail.previewPath = thumbPath
        resourceDetail.mimeType = mimeType
        return resourceDetail
    }

    /**
     * Same flow as the ResponseBody overload, but the given InputStream is written directly. A
     * change to naming or preview rules reaches both entry points only if it is made in both.
     */
    fun processResponse(response: InputStream,mimeType: String): ResourceDetail {
        var path = ""
        var thumbPath = ""

        if (mimeType.contains("image")) {
            path = if (mimeType == "image/png") {
                storageUtil.getPNGResourceFile(getFileName() + "_temp", getFileName() + "_temp").absolutePath
            } else {
                storageUtil.getJPGResourceFile(getFileName() + "_temp", getFileName() + "_temp").absolutePath
            }

            storageUtil.writeImage(response, path, { })

            thumbPath = if (mimeType == "image/png") {
                val thumb = zNoteDataHelper.generateThumbImage(File(path), File(path + "_preview.png"),
                        DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true)
                if (thumb != null) path + "_preview.png" else path
            } else {
                val thumb = zNoteDataHelper.generateThumbImage(File(path), File(path + "_preview.jpg"),
                        DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true)
                if (thumb != null) path + "_preview.jpg" else path
            }

        } else {
            val subFolder = mimeType.split("/").toTypedArray()[1]

            path = when (mimeType) {
                "audio/m4a","video/mp4" -> storageUtil.getM4AFile(getFileName() + "_temp",getFileName() + "_temp").absolutePath
                "audio/mp3" -> storageUtil.getMP3File(getFileName() + "_temp",getFileName() + "_temp").absolutePath
                "audio/mpeg" -> storageUtil.getMPEGFile(getFileName() + "_temp",getFileName() + "_temp").absolutePath
                "video/quicktime" -> storageUtil.get3gpFile(getFileName() + "_temp",getFileName() + "_temp").absolutePath
                else -> storageUtil.getResourceFile(getFileName() + "_temp",getFileName() + "_temp",getFileName() + "_temp", subFolder).absolutePath
            }

            storageUtil.writeImage(
                response,
                path,
                { })
        }

        val resourceDetail = ResourceDetail()
        resourceDetail.remoteId = resourceId
        resourceDetail.path = path
        resourceDetail.previewPath = thumbPath
        resourceDetail.mimeType = mimeType

        return resourceDetail
    }
}
