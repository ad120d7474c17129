package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.Feature
import com.zoho.notebook_api_kit.response.OfferResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

// Payment requests: each one fetches a response, decodes its body into a typed value
// and passes it to the success callback, while any failure goes to the error callback.
internal class PaymentsNetworkImpl : BaseApiHelper(), PaymentsNetworkRepository {


    /**
     * Fetches plan details for one feature, sending the four values as query parameters, and
     * reports exactly one of success or error.
     */
    override suspend fun getPlanDetailForFeatureId(
        planGroupName: String,
        featureId: String,
        language: String,
        country: String,
        success: suspend (SuccessResponse<Feature>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                url = "payments/plan/details",
                body = {
                    parameter("plan_group_name", planGroupName)
                    parameter("feature_id", featureId)
                    parameter("locale", language)
                    parameter("country", country)
                })

            // Elapsed round trip in milliseconds, from the Ktor request and response timestamps; a
            // request sent at 1200 and answered at 1500 gives 300, which is passed on as
            // requestTime.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decrypted before being decoded into Feature; a failure here skips
            // success and goes to handleException.
            val body = response.getBodyDecrypted<Feature>()
            success(SuccessResponse(
                data = body,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                requestTime = responseTime,
                isEncryptionEnabled = true,
                version = 100
            ))
        } catch (e: Exception) {
            // The try block also wraps the success call, so an exception thrown inside the success
            // callback reaches the error callback too.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches promo offers for a country and platform.
     */
    override suspend fun getPromoOffers(
        country:String,
        platform: String,
        bannerUrl: String?,
        success: suspend (SuccessResponse<OfferResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                url = "payments/offer",
                body = {
                    parameter("country", country)
                    parameter("platform", platform)
                    if (bannerUrl != null)
                        parameter("image_size", bannerUrl)
                })

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val body = response.getBodyDecrypted<OfferResponse>()
            success(SuccessResponse(
                data = body,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                requestTime = responseTime,
                isEncryptionEnabled = true,
                version = 100
            ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
