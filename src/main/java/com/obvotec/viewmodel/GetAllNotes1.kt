/*
 * Launches a notes fetch in viewModelScope, passing the caller's success and error callbacks
 * straight to the use case.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import kotlinx.coroutines.launch

fun ZSyncVM.getAllNotes(
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    // This returns before the fetch completes.
    viewModelScope.launch {
        zSyncUseCase.getAllNotes(success = success, error = error)
    }
}
