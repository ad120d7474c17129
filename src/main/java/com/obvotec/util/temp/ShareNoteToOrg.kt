/*
 * Shares a note with the organisation from a prepared JSON payload. After a token check it decodes
 * the payload into OrgShareModel and sends it through the co-owner or own-note sync call. On both
 * routes only response codes 200 and 201 lead to adapter.onOrgShareSuccess. Other codes, transport
 * errors and thrown exceptions all become adapter.onFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.OrgShareModel
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Sends the prepared org-share JSON, routing by whether the caller is a
 * co-owner.
 */
internal suspend fun PrivateSharingCloudBroker.shareNoteToOrg(
    json: String,
    isCoOwner: Boolean,
    mZNote: ZNote,
) = coroutineScope {
    // Callbacks in this function are called directly, with no switch of dispatcher.
    val token: String? = getToken()
    if (token.isNullOrEmpty()) {
        adapter?.onFailure(null)
        return@coroutineScope
    }
    try {
        // JSON that does not decode throws, which the catch reports as a failure.
        val orgShareModel = Json.decodeFromString<OrgShareModel>(json)
        if(isCoOwner)
            // The co-owner call needs only the note id, while the own-note call below also passes
            // the notebook's remote id.
            zUiSyncUseCase.syncManager.shareNoteToOrgByCoOwnerDeferred(
                    noteCardId = mZNote.remoteId,
                    orgShareModel = orgShareModel,
                    success = {
                        if (it.response.code != 200 && it.response.code != 201) {
                            // A 204, for example, reaches here and is reported as a failure,
                            // because only 200 and 201 pass.
                            adapter?.onFailure(null)
                            return@shareNoteToOrgByCoOwnerDeferred
                        }
                        adapter?.onOrgShareSuccess()

                    },
                    error = { adapter?.onFailure(null) }
                )
        else
            zUiSyncUseCase.syncManager.shareNoteToOrgByMeDeferred(
                    notebookId = mZNote.zNotebook.remoteId,
                    noteCardId = mZNote.remoteId,
                    orgShareModel = orgShareModel,
                    success = {
                        if (it.response.code != 200 && it.response.code != 201) {
                            adapter?.onFailure(null)
                            return@shareNoteToOrgByMeDeferred
                        }
                        adapter?.onOrgShareSuccess()
                    },
                    error = { adapter?.onFailure(null) }
                )
    }
    catch (e: Exception) {
        Log.logException(e)
        adapter?.onFailure(null)
    }
}
