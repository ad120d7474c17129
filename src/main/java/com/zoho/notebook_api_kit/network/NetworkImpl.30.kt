package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.MicsLogRequest
import com.zoho.notebook_api_kit.data_classes.SendLogRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer

class NetworkImpl : BaseApiHelper(), NetworkRepository {

    override suspend fun sendLog(sendLogRequestList: List<SendLogRequest>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Encoding runs before the try, so a serialization failure is thrown to the caller and
        // never reaches error. An empty list is sent as "[]".
        val payloadJson = Json.encodeToString(
            ListSerializer(SendLogRequest.serializer()), sendLogRequestList
        )
        try {
            val response = postMethod(
                path = "internal/sync/logs"
            ) { setBody(payloadJson) }
            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            // Both timestamps are in milliseconds, so a request stamped 1000 with a response at
            // 1250 gives 250.
            val latencyMs = responseTime - requestTime

            // Deserialize response body (decrypted text when the response was encrypted)
            val parsedResponse = response.getBodyDecrypted<NetworkResponse>()

            val networkResponse = SuccessResponse(
                data = parsedResponse,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                requestLatencyMillis = latencyMs,
                isEncrypted = true,
                100
            )

            // Called inside the try, so an exception thrown by the success callback is also passed
            // to handleException and reported through error.
            success(networkResponse)
        } catch (e: Exception) {
            // CancellationException is an Exception too, so coroutine cancellation is handed to
            // handleException like any other failure.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun sendMicsLog(micsLogRequestList: List<MicsLogRequest>,
                                     success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // As in sendLog, encoding failures escape the try.
        val payloadJson = Json.encodeToString(
            ListSerializer(MicsLogRequest.serializer()), micsLogRequestList
        )
        try {
            val response = postMethod(
                path = "internal/mics"
            ) { setBody(payloadJson) }

            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            val latencyMs = responseTime - requestTime

            // Deserialize response body (decrypted text when the response was encrypted)
            val parsedResponse = response.getBodyDecrypted<NetworkResponse>()

            val networkResponse = SuccessResponse(
                data = parsedResponse,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                requestLatencyMillis = latencyMs,
                isEncrypted = true,
                100
            )

            // As in sendLog, a throwing success callback ends up in error.
            success(networkResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
