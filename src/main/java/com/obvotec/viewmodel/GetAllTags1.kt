/*
 * Launches a tag list fetch in viewModelScope and passes the caller's success and error callbacks
 * directly to the use case.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.TagListResponse
import kotlinx.coroutines.launch

fun ZSyncVM.getAllTags(
    success: suspend (SuccessResponse<TagListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    viewModelScope.launch {
        zSyncUseCase.getAllTags(success = success, error = error)
    }
}
