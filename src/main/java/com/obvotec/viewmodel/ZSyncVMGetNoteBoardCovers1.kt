/*
 * Suspending block that asks the view model's zSyncUseCase for note board covers, passing the
 * success and error callbacks through unchanged; the CoroutineScope argument is never used.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

internal class ZSyncVMGetNoteBoardCovers1(
     val viewModel: ZSyncVM,
     val success: suspend (SuccessResponse<CoverListResponse>) -> Unit,
     val error: suspend (ErrorResponse) -> Unit
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(it: CoroutineScope) {
        viewModel.zSyncUseCase.getNoteBoardCovers(success, error)
    }
}
