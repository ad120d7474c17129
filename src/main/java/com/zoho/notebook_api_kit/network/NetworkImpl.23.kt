package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserForIdResponse
import com.zoho.notebook_api_kit.response.WMSDomainResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.header
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.Json

/**
 * Each call reports through exactly one of its two callbacks.
 */
class NetworkImpl: BaseApiHelper(), NetworkRepository {

    /**
     * Fetches user info for one resource; the resource id travels as a request header, not in the
     * path.
     */
    override suspend fun getUserForId(
        resourceId: String,
        success: suspend (SuccessResponse<UserForIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                "internal/resource/userinfo",
                requestParams = {
                    header("resourceid", resourceId)
                }
            )

            // Round-trip time in milliseconds, e.g. request at 1200 and response at 1500 gives
            // 300.
            val requestResponseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted replies carry their body as text; other replies are read through the client call.
            val result: UserForIdResponse = when (response) {
                is DecryptedHttpResponse -> {
                    val jsonString = response.decryptedBodyAsText
                    try {
                        // Unknown keys are ignored so extra fields in the reply do not fail
                        // decoding.
                        Json { ignoreUnknownKeys = true }.decodeFromString(
                            UserForIdResponse.serializer(),
                            jsonString
                        )
                    } catch (e: Exception) {
                        // Rewrapping keeps the original cause and names the target type, so decode
                        // failures reach the error callback with context.
                        throw IllegalArgumentException(
                            "Failed to deserialize decrypted JSON to ${UserForIdResponse::class.simpleName}: ${e.message}",
                            e
                        )
                    }
                }

                else -> {
                    // A null body makes this non-null cast throw, which the outer catch turns into
                    // an error callback.
                    response.call.bodyNullable(typeInfo<UserForIdResponse>()) as UserForIdResponse
                }
            }

            success(
                SuccessResponse(
                    internalResponse = result,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    requestResponseTime = requestResponseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Every exception here, including cast and decode failures and any thrown inside the
            // success callback, goes to the error callback instead of propagating.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same flow as getUserForId, with no extra request headers.
     */
    override suspend fun getWMSDomain(
        success: suspend (SuccessResponse<WMSDomainResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                "common/app/wmsdomain",
                requestParams = {
                }
            )

            val requestResponseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted replies carry their body as text; other replies are read through the client call.
            val result: WMSDomainResponse = when (response) {
                is DecryptedHttpResponse -> {
                    val jsonString = response.decryptedBodyAsText
                    try {
                        Json { ignoreUnknownKeys = true }.decodeFromString(
                            WMSDomainResponse.serializer(),
                            jsonString
                        )
                    } catch (e: Exception) {
                        throw IllegalArgumentException(
                            "Failed to deserialize decrypted JSON to ${WMSDomainResponse::class.simpleName}: ${e.message}",
                            e
                        )
                    }
                }

                else -> {
                    response.call.bodyNullable(typeInfo<WMSDomainResponse>()) as WMSDomainResponse
                }
            }

            success(
                SuccessResponse(
                    internalResponse = result,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    requestResponseTime = requestResponseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
