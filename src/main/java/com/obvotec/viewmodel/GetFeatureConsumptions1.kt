/*
 * Launches a feature consumption request in viewModelScope and hands the caller's callbacks to the
 * use case; results arrive as a subscription response on success or as an error response.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SubscriptionResponse
import kotlinx.coroutines.launch

fun ZSyncVM.getFeatureConsumptions(
    success: suspend (SuccessResponse<SubscriptionResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    viewModelScope.launch {
        zSyncUseCase.getFeatureConsumptions(success = success, error = error)
    }
}
