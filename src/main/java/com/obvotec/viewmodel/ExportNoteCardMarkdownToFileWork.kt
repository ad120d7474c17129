/*
 * Requests a note card's Markdown by notebook and card id from the sync manager, which it reaches
 * through the view model's use case.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import io.ktor.utils.io.ByteReadChannel

class ExportNoteCardMarkdownToFileWork(
    private val vm: ZSyncVM
) {
    /**
     * The three callbacks are passed on unchanged and in the same order, and this class adds no
     * handling of its own. The first callback takes a String, the second a ByteReadChannel, and
     * the third an error.
     */
    suspend operator fun invoke(
        noteBookId: String,
        notecardId: String,
        localSuccessResponse: suspend (SuccessResponse<String>) -> Unit,
        successResponse: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        errorResponse: suspend (ErrorResponse) -> Unit
    ) {
        vm.zSyncUseCase.syncManager.getNoteCardMarkdown(
            noteBookId,
            notecardId,
            localSuccessResponse,
            successResponse,
            errorResponse
        )
    }
}
