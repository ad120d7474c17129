/*
 * After a successful upload, marks the resource with sync status 19 and its upload id, then saves
 * it. It logs the time elapsed since startedAt and tells the service that sync finished and the
 * upload succeeded.
 */
package com.obvotec.helper

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.UploadIdResponse

import java.util.Date

import kotlin.jvm.internal.Ref

class UploadResourceCallback constructor( private val resource: ZResource, private val uploadIdResponse : UploadIdResponse,
                                          private val startedAt : Ref.LongRef, private val service: UploadService) :
    Function1<UploadIdResponse, Unit> {
    override fun invoke(response: UploadIdResponse) {
        resource.constructiveSyncStatus = 19
        resource.uploadId = uploadIdResponse.uploadId
        (NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper).saveResource(resource)
        // If startedAt still holds -1 because no progress was reported, the logged duration is the
        // current epoch time plus one.
        Log.d("SyncManager", "UploadService : Time taken to upload via UDS: ${Date().time - startedAt.element}")
        service.sendSyncFinishedEvent(resource.noteId.toLong(), resource.id, true)
        service.onUploadServiceSuccess()
        Log.d("SyncManager", "UploadService : File Resource Updated. Note will be updated once sync event is received.")
    }
}
