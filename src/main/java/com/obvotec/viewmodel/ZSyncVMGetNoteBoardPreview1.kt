/*
 * Suspending block that asks the view model's zSyncUseCase for the preview of the note board named
 * by noteBoardId, passing both callbacks through unchanged; the CoroutineScope argument is never
 * used.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import kotlinx.coroutines.CoroutineScope

internal class ZSyncVMGetNoteBoardPreview1(
     val viewModel: ZSyncVM,
     val noteBoardId: String,
     val success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
     val error: suspend (ErrorResponse) -> Unit
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(it: CoroutineScope) {
        viewModel.zSyncUseCase.getNoteBoardPreview(noteBoardId,success, error)
    }
}
