/*
 * Launches the use case's getEverNoteSyncDiffered in viewModelScope and passes the caller's
 * success and error callbacks through unchanged; the function returns before any callback runs.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import kotlinx.coroutines.launch

fun ZSyncVM.getEverNoteSyncDiffered(
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    viewModelScope.launch {
        zSyncUseCase.getEverNoteSyncDiffered(success = success, error = error)
    }
}
