package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.SyncStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

internal class NetworkImpl : BaseApiHelper(), NetworkRepository {

    /**
     * Sync Check
     */
    override suspend fun getSyncCheck(
        success: suspend (SuccessResponse<SyncStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        try {
            val response = getMethod("sync/check") { }
            // Ktor timestamps are milliseconds since the epoch, so this is the round-trip time.
            // For example, a request sent at 1000 with a response at 1250 gives 250 ms.
            val requestTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the raw body
            val responseBody: SyncStatusResponse = response.getBodyDecrypted()
            success.invoke(
                SuccessResponse(
                    responseBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    requestTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Request failures, parse failures and anything thrown by the success callback itself
            // all end up here, because the success call sits inside the try.
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Sync Items
     */
    override suspend fun getSyncItems(
        eventRequest: EventRequest,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        try {
            // The event request is encoded to a JSON string before sending, so the body goes out
            // as ready-made text.
            val jsonString = Json.encodeToString(EventRequest.serializer(), eventRequest)
            val response = postMethod("sync") {
                setBody(jsonString)
            }
            val requestTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the raw body
            val responseBody: SyncEventResponse = response.getBodyDecrypted()
            success.invoke(
                SuccessResponse(
                    responseBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    requestTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // As in the sync check, a throwing success callback is also reported through error.
            NetworkUtil.handleException(e, error)
        }

    }

}
