/*
 * Starts an upload of a note's attached resource through the sync manager's resource call. It
 * mirrors the files variant, but sends a ResourceRequest instead.
 */
package com.obvotec.helper

import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import kotlin.jvm.internal.Ref

suspend fun uploadViaNbResource(
    service: UploadService,
    resource: ZResource,
    fileName: Ref.ObjectRef<String>,
    path: String?,
    noteDataHelper: ZNoteDataHelper?,
    startTime: Ref.LongRef,
    filename: String?
) {
    service.run {
        // fileName.element goes into the request and is also passed as its own argument. path!!
        // throws NullPointerException when path is null. The same startTime reference reaches both
        // the success and the failure handler.
        zUiSyncUseCase.syncManager.createResourceDeferred(
            resource.zNote.remoteId,
            resource.zNote.zNotebook.remoteId, ResourceRequest(
                fileName.element,
                resource.remoteId
            ), path!!, fileName.element, resource.mimeType, { syncData ->
                onResourceUploadSuccess(resource, noteDataHelper, startTime)
            }, { e ->
                onResourceUploadFailure(e, startTime, filename)
            }
        ) { onResourceUploadCancelled(resource, noteDataHelper) }
    }
}
