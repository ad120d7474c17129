package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Ports [ZSyncVM.exportSharedNoteCardTxtToFile]. Passes the note id and both callbacks
 * straight on to `syncManager.getSharedNoteCardTxt`.
 */
internal class ExportSharedNoteCardTxtToFile(private val vm: ZSyncVM) {
    suspend operator fun invoke(
        noteRemoteId: String,
        onSuccess: suspend (SuccessResponse<String>) -> Unit,
        onError: suspend (ErrorResponse) -> Unit,
    ) {
        // The callbacks are passed through unchanged, so they run wherever syncManager invokes
        // them; no dispatcher switch happens here.
        vm.zSyncUseCase.syncManager.getSharedNoteCardTxt(noteRemoteId, onSuccess, onError)
    }
}
