/*
 * Suspending block that asks the view model's sync manager for one page of a note board's contents
 * and hands both callbacks through, so results reach the caller there.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import kotlinx.coroutines.CoroutineScope

internal class ZSyncVMGetInsideNoteBoardList1(
     val viewModel: ZSyncVM,
     val noteBoardId: String,
     val offset: Int,
     val success: suspend (SuccessResponse<NoteBoardInsideListResponse>?) -> Unit,
     val error: suspend (ErrorResponse?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(it: CoroutineScope) {
        // The scope argument is unused; offset, a fixed 20 and the literal "Custom" go through as
        // given.
        viewModel.zSyncUseCase.syncManager.getInsideNoteBoardList(noteBoardId,offset, 20,"Custom",success, error)
    }
}
