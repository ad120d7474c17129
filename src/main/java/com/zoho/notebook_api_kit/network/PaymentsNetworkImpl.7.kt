package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.APIPriceDetails
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.PlanDetailResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.Json

/**
 * Each call reports exactly once: success with the parsed body and response metadata, or error for
 * any thrown exception.
 */
internal class PaymentsNetworkImpl : BaseApiHelper(), PaymentsNetworkRepository {

    override suspend fun getIapPageUrl(
        platform: String, darkMode: Boolean, language: String?, country: String?,
        apiPriceDetails: APIPriceDetails, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val requestBodyString = Json.encodeToString(APIPriceDetails.serializer(), apiPriceDetails)
            // The serialized price details travel inside the request block, so the body argument
            // stays empty; failures here and below reach error through NetworkUtil, never success.
            val httpResponse = postMethod("paymentPage.do", body = "", block = paymentPageBlock(requestBodyString, platform, darkMode, language, country))
            // Encrypted responses already carry their body as decrypted text
            val responseBody = when (httpResponse) {
                is DecryptedHttpResponse -> httpResponse.decryptedBodyAsText
                else -> httpResponse.call.bodyNullable(typeInfo<String>()) as String
            }
            val response = SuccessResponse(
                responseBody, httpResponse.status.value,
                httpResponse.headers, httpResponse.contentType(),
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp,
                true, 100
            )
            success(response)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getPlanDetail(
        platformPlanCode: String, language: String, country: String,
        success: suspend (SuccessResponse<PlanDetailResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val httpResponse = getMethod("payments/plan/details", block = planDetailBlock(platformPlanCode, language, country))
            val responseBody = when (httpResponse) {
                is DecryptedHttpResponse -> {
                    val bodyText = httpResponse.decryptedBodyAsText
                    try {
                        // A local Json with ignoreUnknownKeys lets extra server fields pass
                        // instead of failing the decode of decrypted text.
                        Json(from = Json.Default) {
                            ignoreUnknownKeys = true
                        }.decodeFromString<PlanDetailResponse>(bodyText)
                    } catch (e: Exception) {
                        // Wrapping names the target type in the message while keeping the cause,
                        // so decryption-path parse failures stay distinguishable.
                        throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${PlanDetailResponse::class.simpleName}: ${e.message}", e)
                    }
                }
                else -> {
                    // Plain responses go through the client's configured deserializer; a null body
                    // would fail the cast and be reported through error.
                    val typeInfo: TypeInfo = typeInfo<PlanDetailResponse>()
                    httpResponse.call.bodyNullable(typeInfo) as PlanDetailResponse
                }
            }
            val response = SuccessResponse(
                responseBody, httpResponse.status.value,
                httpResponse.headers, httpResponse.contentType(),
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp,
                true, 100
            )
            success.invoke(response)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
