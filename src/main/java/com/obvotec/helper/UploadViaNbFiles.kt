/*
 * Starts an upload of a note's attached resource through the sync manager's files call. It sends
 * the note's and notebook's remote IDs, then sends the outcome to the service's success, failure
 * or cancel handler.
 */
package com.obvotec.helper

import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.FileRequest
import kotlin.jvm.internal.Ref

suspend fun uploadViaNbFiles(
    service: UploadService,
    resource: ZResource,
    fileName: Ref.ObjectRef<String>,
    path: String?,
    noteDataHelper: ZNoteDataHelper?,
    startTime: Ref.LongRef,
    filename: String?
) {
    service.run {
        // path must be non-null, or the !! throws before any request is built. The request takes
        // whatever fileName.element holds at this moment. The separate filename reaches only the
        // failure handler.
        zUiSyncUseCase.syncManager.createFilesDeferred(
            resource.zNote.remoteId,
            resource.zNote.zNotebook.remoteId, FileRequest(
                fileName.element,
                resource.remoteId
            ), path!!, resource.mimeType, { syncData ->
                onResourceUploadSuccess(resource, noteDataHelper, startTime)
            }, { e ->
                onResourceUploadFailure(e, startTime, filename)
            }
        ) { onResourceUploadCancelled(resource, noteDataHelper) }
    }
}
