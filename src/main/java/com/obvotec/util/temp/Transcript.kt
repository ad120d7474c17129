/*
 * Requests a resource's transcript using the owning note's remote id and the resource's own remote
 * id; handleTranscriptResponse takes the response, and a failure reports -1.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource

suspend fun APIUtil.Companion.transcript(util: APIUtil, resource: ZResource, callback: APIUtilAdapter?) {
    util.zUiSyncUseCase.syncManager.getTranscriptDefferred(
        resource.zNote.remoteId,
        resource.remoteId,
        { handleTranscriptResponse(util, resource, callback, it) },
        { transcriptFailure(callback) }
    )
}
