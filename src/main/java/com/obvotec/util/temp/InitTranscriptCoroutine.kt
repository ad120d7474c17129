/*
 * Starts transcription of a resource by building a request from its language, a retry flag and the
 * duration, then forwarding the sync manager's reply to the optional callback as JSON.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.TranscriptInitiateModel
import java.util.Locale
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun initTranscriptCoroutine(
    zResource: ZResource, apiUtil: APIUtil,
    isReinitiate: Boolean, duration: Long,
    apiUtilCallback: APIUtilAdapter?
) {
    // Falls back to the device language when the resource has none set
    val lang = zResource.transcriptLanguage?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().language
    // The duration is narrowed to Int, so a Long beyond Int range would wrap.
    val model = TranscriptInitiateModel(lang = lang, retry = isReinitiate, duration = duration.toInt())
    apiUtil.zUiSyncUseCase.syncManager.initTranscriptDefferred(zResource.zNote.remoteId, zResource.remoteId, model, {
        apiUtilCallback?.onSuccess(Json.encodeToString(it.response))
    }, {
        // Every failure reaches the callback as -1, whatever the error.
        apiUtilCallback?.onFailure(-1)
    })
}
