/*
 * Gives ZSyncVM a note board reorder call that forwards both ids to zSyncUseCase.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse

internal suspend fun ZSyncVM.reorderNoteBoardWork(noteBoardId: String,preCursorNoteBoardId: String,success:suspend (SuccessResponse<NoteBoardReorderResponse>) -> Unit,error:suspend (ErrorResponse) -> Unit){
    // Each lambda only relays its argument, adapting the callbacks to the onSucess and onError
    // parameters; the preceding id here cannot be null.
    zSyncUseCase.reorderNoteBoard(noteBoardId,preCursorNoteBoardId,
        onSucess = { success.invoke(it) },
        onError = { error.invoke(it) })
}
