/*
 * Starts a paged resource fetch in viewModelScope and hands each result to onAllResourcesSuccess
 * or onAllResourcesError, which call the caller's callbacks.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import kotlinx.coroutines.launch

fun ZSyncVM.getAllResources(
    offset: Int,
    sortColumn: String,
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    viewModelScope.launch {
        zSyncUseCase.getAllResources(
            page = offset,
            queryParam = sortColumn,
            success = { response -> onAllResourcesSuccess(success, response as SuccessResponse<NoteBoardListResponse>) }, // Pass the success response back
            error = { response -> onAllResourcesError(error, response as ErrorResponse) }
        )
    }
}
