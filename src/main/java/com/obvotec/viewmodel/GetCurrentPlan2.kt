/*
 * Launches a current plan lookup in viewModelScope, passing both callbacks to the use case's
 * getCurrentPlanInfo.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SubscriptionResponse
import kotlinx.coroutines.launch

fun ZSyncVM.getCurrentPlan(
    success: suspend (SuccessResponse<SubscriptionResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit = ignoreCurrentPlanError
) {
    viewModelScope.launch {
        zSyncUseCase.getCurrentPlanInfo(
            success = success,
            error = error
        )
    }
}
