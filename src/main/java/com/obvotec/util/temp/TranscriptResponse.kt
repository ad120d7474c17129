/*
 * Stores a fetched transcript by writing the raw response into the resource's TRANSCRIPT_JSON
 * structured content and notifying the adapter. It then queues two immediate sync items for the
 * note and saves the language and transcript flags on the resource.
 */
package com.obvotec.util.temp

import android.text.TextUtils

import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.api.createStructureContentForTranscript
import com.zoho.notebook.nb_sync.sync.models.APITranscriptResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.helper.getSyncCapsule

internal fun handleTranscriptResponse(util: APIUtil, resource: ZResource, callback: APIUtilAdapter?,  resp: SuccessResponse<String>) {
    // Creates the transcript structured content first so the lookup below can find it.
    resource.createStructureContentForTranscript(util.noteDataHelper, null)
    val structuredContent = util.noteDataHelper.getStructuredContentForResource(resource.id, "TRANSCRIPT_JSON")
    if (structuredContent != null) {
        structuredContent.setStructureObject(resp.response, util.c)
        // The entry is saved with status 8002 after the response is stored in it.
        structuredContent.status = 8002
        util.noteDataHelper.saveZStructureContent(structuredContent)
        callback?.onSuccess() ?: callback?.onFailure(-1)
    } else {
        callback?.onFailure(-1)
    }
    // The steps from here on run whether or not the structured content was found, so the note and
    // resource are updated even after onFailure.
    util.noteDataHelper.markNoteAsNotDownloaded(resource.zNote)
    util.zUiSyncUseCase.syncManager.addNewSyncItem(
        309L.getSyncCapsule(resource.zNote.id.toLong(), priority = DbUtil.Priority.IMMEDIATE)
    )
    util.zUiSyncUseCase.syncManager.addNewSyncItem(
        308L.getSyncCapsule(resource.zNote.id.toLong(), priority = DbUtil.Priority.IMMEDIATE)
    )
    // Gson throws on malformed JSON here, and by then the adapter has already been notified.
    val apiTranscriptResponse = Gson().fromJson<APITranscriptResponse>(resp.response,
        APITranscriptResponse::class.java)
    // An empty or missing language leaves any earlier transcriptLanguage in place.
    if (!TextUtils.isEmpty(apiTranscriptResponse.language)) {
        resource.transcriptLanguage = apiTranscriptResponse.language
    }
    resource.transcript = true
    resource.transcriptStatus = 2
    util.noteDataHelper.saveResource(resource)
}
