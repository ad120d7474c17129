/*
 * Deletes the note board with the given id through the view model's sync use case, wrapping the
 * success and error callbacks in their own work objects first.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

class DeleteNoteBoardWork(
    private val vm: ZSyncVM,
    private val noteBoardId: String,
    private val success: suspend (SuccessResponse<*>) -> Unit,
    private val error: suspend (ErrorResponse) -> Unit
) {
    suspend operator fun invoke() {
        // New wrapper objects are built on each call, so nothing is kept between invocations.
        vm.zSyncUseCase.deleteNoteBoard(
            noteBoardId,
            DeleteNoteBoardSuccessWork(success),
            DeleteNoteBoardErrorWork(error)
        )
    }
}
