package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import com.zoho.notebook_api_kit.response.CurrentPlanListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

// The enable-trial and current-plan requests send a request through the base
// helper, decode the reply into a typed response, and pass it to the caller's
// success callback, or route any failure to the error callback.
class PaymentsNetworkImpl : BaseApiHelper(), PaymentsNetworkRepository {

    override suspend fun enableTrial(
        notebookPlanId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse =
                postMethod("payments/trial") {
                    parameter("notebook_plan_id", notebookPlanId)
                }

            // Ktor timestamps are in milliseconds. For example, a request at 1000 and a response
            // at 1250 give 250 ms.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoding happens inside the try, so a body that fails to decrypt or parse goes to
            // the error callback instead of the success callback.
            val result = response.getBodyDecrypted<NetworkResponse>()

            // The success callback runs inside the try, so an exception thrown by the caller's own
            // callback is also caught and passed to the error callback.
            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Every Exception, including a failed request or decode, is handed to NetworkUtil
            // along with the error callback, so nothing is thrown back to the caller.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getCurrentPlan(
        action: String,
        includeExpiredPlans: Boolean,
        includePurchasePlatform: Boolean,
        success: suspend (SuccessResponse<CurrentPlanListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse =
                getMethod("userprofile/accounts/payment") {
                    parameter("action", action)
                    // Ktor sends Boolean parameters as their text form, "true" or "false".
                    parameter("include_expired_plans", includeExpiredPlans)
                    parameter("include_purchase_platform", includePurchasePlatform)
                }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result = response.getBodyDecrypted<CurrentPlanListResponse>()

            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Failures here follow the same route as in enableTrial.
            NetworkUtil.handleException(e, error)
        }
    }
}
