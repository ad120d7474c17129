/*
 * Handles a successful upload response as a function object that the sync manager can call with an
 * untyped value. classId picks how the value is read, and invoke copies the remote id and size
 * into the resource with status 19. onUploaded then runs the shared steps: it resets notes with
 * status 1701, checks the mime type, saves, logs the time since startTime and notifies the
 * service. It ends with a finished event of true.
 */
package com.obvotec.helper

import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.FileResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import java.util.Date
import kotlin.jvm.internal.Ref

class UploadViaNbLambda0(
    val resource: ZResource,
    val helper: ZNoteDataHelper,
    val startTime: Ref.LongRef,
    val service: UploadService,
    val classId: Int
) : (Any?) -> Unit {

    // classId 0 handles a FileResponse, any other value a ResourceResponse
    override fun invoke(response: Any?) {
        when (classId) {
            0 -> {
                // The cast throws a ClassCastException when classId 0 is given any other response
                // type.
                val fileResponse = response as FileResponse
                resource.constructiveSyncStatus = 19
                resource.remoteId = fileResponse.resourceId
                val fileSize = fileResponse.fileSize
                // Unlike the -1 used by the upload extensions, a missing size leaves fileSize null
                // here.
                resource.fileSize = fileSize?.toLong()
                onUploaded(fileResponse.format)
            }
            else -> {
                val resourceResponse = response as ResourceResponse
                resource.constructiveSyncStatus = 19
                resource.remoteId = resourceResponse.resourceId
                // Here fileSize is converted without a null check.
                resource.fileSize = resourceResponse.fileSize.toLong()
                onUploaded(resourceResponse.format)
            }
        }
    }

    private fun onUploaded(format: String?) {
        if (resource.zNote.zNoteTypeTemplate.type == "note/file" ||
            resource.zNote.zNoteTypeTemplate.type == "note/video"
        ) {
            val notes: List<ZNote> = helper.getNotesWithStatus(1701)
            for (note in notes) {
                note.status = 0
                helper.saveNote(note)
            }
        }
        // The type found from the extension is preferred to the server's format. The note is
        // marked dirty and saved only when the stored type differed from that format.
        if (format != resource.mimeType) {
            val extension = StorageUtils.getExtensionFromPath(resource.path)
            val mimeType = ZResource.getMimeTypeForExtension(extension, "createResource")
            if (!TextUtils.isEmpty(mimeType)) {
                resource.mimeType = mimeType
            } else {
                resource.mimeType = format
                if (format != null) {
                    Analytics.logEvent("SYNC_RESOURCE", "FILE_MIME_TYPE_SERVER", format)
                }
            }
            resource.zNote.dirty = true
            helper.saveNote(resource.zNote)
        }
        helper.saveResource(resource)
        Log.d("SyncManager", "UploadService : Time taken to upload via NB: " + (Date().time - startTime.element))
        service.setUpdateStatusToNote(resource.noteId.toLong())
        service.updateFileNoteCard(resource.noteId.toLong())
        service.onUploadServiceSuccess()
        service.sendSyncFinishedEvent(resource.noteId.toLong(), resource.id, true)
    }
}
