package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.RegisteredDeviceListResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class NetworkImpl : BaseApiHelper(), NetworkRepository {

    override suspend fun getRecentlyAccessedSyncItems(
        eventRequest: EventRequest,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Encoded to a JSON string here with the explicit serializer, so setBody receives
            // text, not an object.
            val jsonBody = Json.encodeToString(EventRequest.serializer(), eventRequest)
            val response = postMethod(
                "sync/recentlyaccessedevents"
            ) {
                setBody(jsonBody)
            }
            val body = response.getBodyDecrypted<SyncEventResponse>()
            // Ktor GMTDate timestamps are epoch milliseconds, so this is the round-trip time in
            // ms, e.g. 1500 - 1200 = 300.
            val responseTimeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            // The success callback runs inside the try, so an exception it throws is also passed
            // to error.
            success(
                SuccessResponse(
                    body = body,
                    code = response.status.value,
                    headers = response.headers,
                    mediaType = response.contentType(),
                    timeTaken = responseTimeTaken,
                    success = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            // Failures from encoding, the request or body decoding reach the caller through error
            // instead of propagating.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getRegisteredDeviceList(
        success: suspend (SuccessResponse<RegisteredDeviceListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                url = "sync/register",
            ) {}
            val body = response.getBodyDecrypted<RegisteredDeviceListResponse>()
            val responseTimeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            success(
                SuccessResponse(
                    body = body,
                    code = response.status.value,
                    headers = response.headers,
                    mediaType = response.contentType(),
                    timeTaken = responseTimeTaken,
                    success = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
