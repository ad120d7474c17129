package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.HandShakeModel
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.ZNUserProfile
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Each call reports through exactly one of its callbacks: success after a decoded response, or
 * error for any Exception.
 */
internal class UserProfileNetworkImpl : BaseApiHelper(), UserProfileRepository {
    override suspend fun sendHandShakeId(
        handShakeModel: HandShakeModel,
        success: suspend (response: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        try {
            // The body is serialized before any request is sent, so a serialization failure ends
            // in the error callback without a network call.
            val body = Json.encodeToString(HandShakeModel.serializer(), handShakeModel)
            val response = postMethod<HttpResponse>(
                url = "userprofile/oauth/inactivetoken",
                body = CustomBodyWriter { body }
            )
            // Round-trip time in milliseconds from Ktor's GMTDate timestamps. For example, a
            // request at 1000 and a response at 1250 give 250.
            val timeDiff =
                response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<NetworkResponse>()
            val status = response.status.value
            val headers = response.headers
            // This is the response's Content-Type, which is passed in the authorization slot of
            // SuccessResponse.
            val authorization = response.contentType()
            val successResponse = SuccessResponse(
                data, status, headers, authorization,
                timeDiff, true, 100
            )
            // Because the success callback runs inside the try, an exception it throws is also
            // passed to handleException and reaches the error callback.
            success.invoke(successResponse)
        } catch (exception: Exception) {
            NetworkUtil.handleException<NetworkResponse>(exception, error)
        }
    }

    /**
     * Sends the profile with PUT and handles the response the same way as sendHandShakeId.
     */
    override suspend fun setUserProfile(
        znUserProfile: ZNUserProfile,
        success: suspend (response: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        try {
            val body = Json.encodeToString(ZNUserProfile.serializer(), znUserProfile)
            val response = putMethod<HttpResponse>(
                url = "userprofile",
                body = CustomBodyWriter { body }
            )
            val timeDiff =
                response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<NetworkResponse>()
            val status = response.status.value
            val headers = response.headers
            val authorization = response.contentType()
            val successResponse = SuccessResponse(
                data, status, headers, authorization,
                timeDiff, true, 100
            )
            success.invoke(successResponse)
        } catch (exception: Exception) {
            NetworkUtil.handleException<NetworkResponse>(exception, error)
        }
    }


}
