package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

/**
 * To handle success part of updateNoteBoard
 * @param success suspending handler for the success response
 * @constructor Create UpdateNoteBoardSuccess
 */
private class UpdateNoteBoardSuccess(private val success: suspend (response: SuccessResponse<NoteBoardModel>) -> Unit) : suspend (SuccessResponse<NoteBoardModel>) -> Unit {
    /**
     * Unlike the other handlers, the whole SuccessResponse is forwarded unwrapped, and the handler
     * may suspend.
     */
    override suspend fun invoke(response: SuccessResponse<NoteBoardModel>) {
        success(response)
    }
}
