package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.FeatureConsumptionListResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

// Suspending feature-fetch operations of the payments network implementation: each
// requests its endpoint, decodes the body into its response type and hands the result
// to the success callback, or reports a failure to the error callback.
class PaymentsNetworkImpl : BaseApiHelper(), PaymentsNetworkRepository {

    override suspend fun getFeatureConsumptions(
        success: suspend (SuccessResponse<FeatureConsumptionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("payments/feature/consumptions") { }
            // Elapsed milliseconds between sending the request and receiving the response, e.g.
            // 1,700,000,000,450 − 1,700,000,000,200 = 250 ms.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decoded before the callback runs, so a body that cannot be decoded
            // reaches the error callback and success is never called.
            val successResponse = SuccessResponse(
                body = response.getBodyDecrypted<FeatureConsumptionListResponse>(),
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                duration = duration,
                isSuccess = true,
                code = 100,
            )
            // The success callback runs inside the try, so an exception it throws is also caught
            // and passed to the error callback, just like a network or decoding failure.
            success.invoke(successResponse)
        } catch (e: Exception) {
            // Every failure is reported through this one path. Success and error are never both
            // invoked for the same failure.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getFeatureTemplate(
        action: String,
        includeExpiredPlans: Boolean,
        includePurchasePlatform: Boolean,
        success: suspend (SuccessResponse<FeatureTemplateListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("userprofile/accounts/payment") {
                // Only the action value is sent as a query parameter on this request.
                parameter("action", action)
            }
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            val successResponse = SuccessResponse(
                body = response.getBodyDecrypted<FeatureTemplateListResponse>(),
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                duration = duration,
                isSuccess = true,
                code = 100,
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
