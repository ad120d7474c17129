/*
 * Receives the download of a shared note's resource, stores it as a temporary local file and hands
 * the result back to the paused sync step. API errors and transport errors go to the cloud
 * broker's failureHandle and errorHandle with the stored sync item, handler and call. On success,
 * the body is written to a file chosen by content type, and images also get a preview thumbnail. A
 * download-finished packet built from a ResourceDetail is then attached to the sync item before
 * the handler resumes it.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.content.Context

import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

import retrofit2.Call

class GetSharedNoteTempResourceCallback(
    private val sharingBroker: PrivateSharingCloudBroker,
    private val syncItem: ZSyncCapsule,                   // in case of failure , we can use this syncItem , syncHandler and call
    private val syncHandler: SyncHandler,                 // to call cloudBrokers failureHandle and errorHandle
    private val call: Call<ResponseBody>,
    private val resourceId: String,                       // to create response packet , we need this resourceId and noteId
    private val noteId: String,
    context: Context
) : APICallback<ResponseBody>(context) {

    override fun failure(restError: APIError) {
        sharingBroker.cloudBroker?.failureHandle(restError, syncItem, syncHandler, call)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        sharingBroker.cloudBroker?.errorHandle(t, syncItem, syncHandler, call)
    }

    override fun success(response: ResponseBody?, headers: Headers?, responseCode: Int) {
        // File writing and thumbnail work run in a GlobalScope coroutine on Dispatchers.IO, so
        // success returns at once and the sync handler is resumed later from that coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            var path: String = ""
            var previewPath = ""

            // A response with no body or no content type is handed to the broker's error handling.
            if (response?.contentType() == null) {
                sharingBroker.cloudBroker?.errorHandle(IllegalStateException("Resource response has no body or content type"), syncItem, syncHandler, call)
                // Returning here writes no file and leaves the sync item to the broker's error
                // handling.
                return@launch
            }
            // The !! cannot throw, because a null content type has already returned above. Only
            // content types whose top-level type contains image take the thumbnail branch.
            val isImage = response?.contentType()?.type?.contains("image")!!
            if (isImage) {
                // Only image/png gets a PNG file; every other image type is stored in a JPG file.
                if (response.contentType() == "image/png".toMediaTypeOrNull())
                    path = (StorageUtils.getInstance().getPNGResourceFile(
                        StorageUtils.getFileName() + "_temp",
                        StorageUtils.getFileName() + "_temp"
                    ).absolutePath)
                else
                    path = (StorageUtils.getInstance().getJPGResourceFile(
                        StorageUtils.getFileName() + "_temp",
                        StorageUtils.getFileName() + "_temp"
                    ).absolutePath)

                StorageUtils.getInstance().writeImage(response.byteStream(), path) { _ ->  }

                if (response.contentType() == "image/png".toMediaTypeOrNull())
                {
                    // The preview is a display-sized thumbnail written beside the file. If
                    // generateThumbImage returns null, the original path doubles as the preview;
                    // otherwise the preview path is path plus _preview.png, so a.png becomes
                    // a.png_preview.png.
                    previewPath = sharingBroker.noteDataHelper!!.generateThumbImage(File(path), File(path + "_preview.png"),
                        DisplayUtils.getDisplayWidth(sharingBroker.context!!, false), DisplayUtils.getDisplayHeight(sharingBroker.context!!),true)?.let { path + "_preview.png" }?:path
                } else {
                    previewPath = sharingBroker.noteDataHelper!!.generateThumbImage(File(path), File(path + "_preview.jpg"),
                        DisplayUtils.getDisplayWidth(sharingBroker.context!!, false), DisplayUtils.getDisplayHeight(sharingBroker.context!!),true)?.let { path + "_preview.jpg" }?:path
                }
            } else {
                // Both audio/m4a and video/mp4 are stored through getM4AFile, and no branch here
                // sets previewPath.
                if (response.contentType() == "audio/m4a".toMediaTypeOrNull() || response.contentType() == "video/mp4".toMediaTypeOrNull()) {
                    path = (StorageUtils.getInstance().getM4AFile(
                        StorageUtils.getFileName() + "_temp",
                        StorageUtils.getFileName() + "_temp"
                    ).absolutePath)
                } else if (response.contentType() == "audio/mp3".toMediaTypeOrNull()) {
                    path = (StorageUtils.getInstance().getMP3File(
                        StorageUtils.getFileName() + "_temp",
                        StorageUtils.getFileName() + "_temp"
                    ).absolutePath)
                } else if (response.contentType() == "audio/mpeg".toMediaTypeOrNull()) {
                    path = (StorageUtils.getInstance().getMPEGFile(
                        StorageUtils.getFileName() + "_temp",
                        StorageUtils.getFileName() + "_temp"
                    ).absolutePath)
                } else if (response.contentType() == "video/quicktime".toMediaTypeOrNull()) {
                    path = (StorageUtils.getInstance().get3gpFile(
                        StorageUtils.getFileName() + "_temp",
                        StorageUtils.getFileName() + "_temp"
                    ).absolutePath)
                } else {
                    // Unlisted types use their subtype as the extension: application/pdf;
                    // charset=binary is cut to application/pdf, split into application and pdf,
                    // and pdf is passed on.
                    val extension = response.contentType().toString().substringBefore(";").trim().split("/")
                    path = (StorageUtils.getInstance().getResourceFile(
                        StorageUtils.getFileName() + "_temp",
                        StorageUtils.getFileName() + "_temp",
                        StorageUtils.getFileName() + "_temp", extension[1]
                    ).absolutePath)
                }

                StorageUtils.getInstance().writeImage(response.byteStream(), path) { _ -> }
            }

            // The ResourceDetail links the stored file and its preview to the remote resource id
            // and note id, and keeps the full content type string.
            val resourceDetail = ResourceDetail()
            resourceDetail.remoteId = resourceId
            resourceDetail.path = path
            resourceDetail.previewPath = previewPath
            resourceDetail.mimeType = response.contentType().toString()
            resourceDetail.noteId = noteId

            // If cloudBroker is null, the packet is null, and the sync item is still resumed
            // carrying that null packet.
            val callBackPacket = sharingBroker.cloudBroker?.syncCapsuleHelper?.getDownloadFinishedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE")
            syncItem.cloudSyncPacket = callBackPacket
            // The packet must be set on syncItem before resume, because the result reaches the
            // resumed sync step through this shared item.
            syncHandler.resume(syncItem , true)
        }
    }
}
