/*
 * Extension on ZSyncVM that updates a note board through zSyncUseCase. Each callback is wrapped in
 * a lambda that hands its response to a one-line helper.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel

suspend fun ZSyncVM.updateNoteBoardCoroutine(
    noteBoardId: String,
    updateNoteBoardModel: UpdateNoteBoardModel,
    success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
    error: suspend (ErrorResponse) -> Unit = { updateNoteBoardErrorIgnore(it) }
) {
    zSyncUseCase.updateNoteBoard(
        noteBoardId,
        updateNoteBoardModel,
        {
            // The success response reaches the caller only through this helper.
            updateNoteBoardSuccessHandler(success, it)
        },
        {
            updateNoteBoardErrorHandler(error, it)
        })
}
