package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.SyncRegisterRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.APISortOrderRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventStateResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Each call reports its result through the success and error callbacks and returns nothing.
 */
internal class NetworkImpl : BaseApiHelper(), NetworkRepository {

    // Decrypted responses are decoded from their decrypted text, all others through Ktor's body().
    private suspend inline fun <reified T> getResponseBody(response: HttpResponse) : T {
        return if (response is DecryptedHttpResponse) {
            response.getBodyDecrypted<T>()
        } else {
            response.body<T>()
        }
    }

    override suspend fun registerSync(
        syncRegisterRequest: SyncRegisterRequest,
        success: suspend (SuccessResponse<EventStateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val requestBody = Json.encodeToString(SyncRegisterRequest.serializer(), syncRegisterRequest)
            val response = postMethod("sync/register") { setBody(requestBody) }
            // Both timestamps are epoch milliseconds, so a request sent at 1000 and answered at
            // 1250 gives a responseTime of 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val dataResponse: EventStateResponse = getResponseBody(response)
            val finalResponse = SuccessResponse(dataResponse, response.status.value, response.headers, response.contentType(), responseTime, true, 100)
            success(finalResponse)
        } catch (e: Exception) {
            // Any exception raised in the try, including one thrown by the success callback itself
            // or a coroutine cancellation, is routed here, so error can run after success has
            // already been called.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun restoreFromTrash(
        sortOrderRequest: APISortOrderRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val requestBody = Json.encodeToString(APISortOrderRequest.serializer(), sortOrderRequest)
            // Restore targets the api/v2/ prefix, while registerSync relies on postMethod's
            // default apiVer.
            val response = postMethod(url = "trash/restore", apiVer = "api/v2/") { setBody(requestBody) }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val dataResponse: NetworkResponse = getResponseBody(response)
            val finalResponse = SuccessResponse(dataResponse, response.status.value, response.headers, response.contentType(), responseTime, true, 100)
            success(finalResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
