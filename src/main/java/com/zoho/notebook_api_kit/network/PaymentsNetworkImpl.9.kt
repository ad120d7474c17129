package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.SupportedPlanListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil

class PaymentsNetworkImpl : BaseApiHelper(), PaymentsNetworkRepository {

    override suspend fun getSupportedPlans(platform: String,
                                           source: String,
                                           country: String,
                                           success: suspend (SuccessResponse<SupportedPlanListResponse>) -> Unit,
                                           error: suspend (ErrorResponse?) -> Unit) {
        try {
            // This call pins apiVersion to "api/v2/". Changing it moves the supported-plans
            // request to a different API path.
            val response = getMethod(
                path = "payments/plans/supported",
                apiVersion = "api/v2/",
                requestBuilder = supportedPlansRequest(platform, source, country)
            )
            // The success callback runs inside the try, so an exception it throws is also passed
            // to NetworkUtil.handleException and may reach the error callback after success has
            // started.
            success(response.handleSuccess<SupportedPlanListResponse>())
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun isTrialAllowed(notebookPlanId: String, success: suspend (SuccessResponse<NetworkResponse>) -> Unit, error: suspend (ErrorResponse?) -> Unit) {
        try {
            // No apiVersion is given here, so this request uses getMethod's default version, not
            // the "api/v2/" used for supported plans.
            val response = getMethod(
                path = "payments/trial",
                requestBuilder = trialRequest(notebookPlanId)
            )
            success(response.handleSuccess<NetworkResponse>())
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
