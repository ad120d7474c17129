/*
 * Adapts a plain callback to a suspend invoke operator, which hands the whole
 * SuccessResponse<NetworkResponse> to SyncManager.iapPlansSuspendConversion0.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

internal class SyncManagerIAPPlans2(
    private val callback: Function1<SuccessResponse<NetworkResponse>, Unit>,
) {
    suspend operator fun invoke(response: SuccessResponse<NetworkResponse>) {
        return SyncManager.iapPlansSuspendConversion0(this.callback, response)
    }
}
