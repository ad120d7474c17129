package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.APIAccessTimeRequest
import com.zoho.notebook_api_kit.response.APIUpdateAccessTime
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.InAppResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class NetworkImpl(): BaseApiHelper(),NetworkRepository{
    override suspend fun updateLastAccessedTime(
        accessTimeRequest: APIAccessTimeRequest,
        success: suspend (SuccessResponse<APIUpdateAccessTime>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Any exception from the request, from decoding, or thrown by the success callback itself
        // is passed to error through handleException.
        try {
            // The request is sent as an already encoded JSON string
            val requestJson = Json.encodeToString(APIAccessTimeRequest.serializer(), accessTimeRequest)
            val response = putMethod("allresources/accessedtime") {
                setBody(requestJson)
            }
            // Both timestamps are milliseconds, so a request at 1000 and a response at 1250 give
            // 250.
            val apiResponseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // The declared type supplies the type that getBodyDecrypted decodes into.
            val successResponse: APIUpdateAccessTime = response.getBodyDecrypted()
            success(
                SuccessResponse(successResponse,
                    response.status.value,
                    response.headers, response.contentType(),
                    apiResponseTime, true, 100)
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateNotificationStatus(
        notificationId: String,
        success: suspend (SuccessResponse<InAppResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = putMethod("notification/inapp") {
                // The id is sent as the raw body, not JSON-encoded as in updateLastAccessedTime.
                setBody(notificationId)
            }
            val apiResponseTime = response.responseTime.timestamp - response.requestTime.timestamp

            val successResponse: InAppResponse = response.getBodyDecrypted()
            success(
                SuccessResponse(successResponse,
                response.status.value,
                response.headers,response.contentType(),
                apiResponseTime,true,100)
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
