package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.RegisterRequest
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

/**
 * Device registration calls: each sends the registration request, decodes the
 * response and reports success or error to the callbacks given by the caller.
 */
class NetworkImpl : BaseApiHelper(), NetworkRepository {

    // ── Register APIs ────────────────────────────────────────────────

    override suspend fun registerDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Encoding happens before postMethod, so an encoding failure reaches error without any
            // request being sent.
            val requestBody = Json.encodeToString(RegisterRequest.serializer(), registerRequest)
            val response = postMethod("notification/register") {
                setBody(requestBody)
            }
            // Milliseconds from sending the request to receiving the response, e.g. sent at 1000
            // and received at 1250 gives 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are decoded from their plain text, others through the client's body conversion
            val result: NetworkResponse = response.getBodyDecrypted()
            // An exception thrown by the success callback is also caught below and reported
            // through error, so one call can reach both callbacks.
            success.invoke(SuccessResponse(result, response.status.value, response.headers, response.contentType(), responseTime, true, 100))
        } catch (exception: Exception) {
            // Catching Exception also catches coroutine cancellation, which goes to
            // handleException like other failures.
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * Same flow as registerDevice, differing only in the endpoint path.
     */
    override suspend fun registerGuestDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val requestBody = Json.encodeToString(RegisterRequest.serializer(), registerRequest)
            val response = postMethod("notification/guest/register") {
                setBody(requestBody)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are decoded from their plain text, others through the client's body conversion
            val result: NetworkResponse = response.getBodyDecrypted()
            success.invoke(SuccessResponse(result, response.status.value, response.headers, response.contentType(), responseTime, true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

}
