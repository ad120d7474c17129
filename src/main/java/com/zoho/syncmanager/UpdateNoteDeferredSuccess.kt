package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

/**
 * Handle success part of update note
 * @param success receives the updated note card
 * @constructor Create UpdateNoteDeferredSuccess
 */
private class UpdateNoteDeferredSuccess(private val success: (response: ZNNoteCard) -> Unit) :
    suspend (SuccessResponse<ZNNoteCard>) -> Unit {
    /**
     * Hands over just the ZNNoteCard from the wrapper; the callback's result becomes this
     * invocation's result.
     */
    override suspend fun invoke(listResponse: SuccessResponse<ZNNoteCard>) =
        success(listResponse.response)

}
