package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Each call decodes a NetworkResponse body and hands it to success, or passes the failure to
 * error.
 */
internal class NetworkImpl : BaseApiHelper(), NetworkRepository {

    override suspend fun unRegisterGuestDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The request is encoded to a JSON string here, so setBody receives already serialized
            // text.
            val json = Json.encodeToString(RegisterRequest.serializer(), registerRequest)

            val response: HttpResponse = postMethod(
                apiUrl = "notification/guest/unregister"
            ) {
                setBody(json)
            }
            // Ktor timestamps are epoch milliseconds, so a request at 1000 and a response at 1250
            // give 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Encrypted responses are decoded from their decrypted body text
            val networkResponse: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                response.body<NetworkResponse>()
            }

            val successResponse = SuccessResponse(
                data = networkResponse,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTime = responseTime,
                true,
                100
            )

            // An exception thrown inside the success callback is also caught below, so error can
            // run after success has started.
            success(successResponse)
        } catch (e: Exception) {
            // Any failure in encoding, the call or body parsing ends here, and success is then
            // never called.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun unregisterSync(
        registrationId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // registrationId is placed as-is as the last path segment.
        val apiUrl = "sync/register/$registrationId"
        try {
            // The empty block adds nothing, so the DELETE goes out without a body.
            val response: HttpResponse = deleteMethod(
                apiUrl = apiUrl
            ) { }

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val networkResponse: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                response.body<NetworkResponse>()
            }

            success(
                SuccessResponse(
                    data = networkResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTime = responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
