package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NoteActivitiesResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Both calls report results through callbacks rather than return values.
 */
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun getMindMap(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "notecards/$noteCardId/mindmap"
        try {
            val response: HttpResponse = getMethod(endPoint, block = {
                contentType(ContentType.Application.Json)
            })

            // Round-trip time in milliseconds from Ktor's request and response timestamps, e.g.
            // sent at 1000 and answered at 1250 gives 250.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // A DecryptedHttpResponse must be read through getBodyDecrypted; calling body() on it
            // would deserialize the raw encrypted payload and fail or yield garbage.
            val body: MindMapResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<MindMapResponse>()
            } else {
                response.body()
            }
            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                duration,
                true,
                100,
            )
            // The success callback is invoked inside the try, so an exception thrown by the
            // callback itself also ends up in the error callback.
            success(successResponse)
        } catch (e: Exception) {
            // Any failure, including network, HTTP or deserialization errors, is routed to the
            // error callback instead of being thrown to the caller.
            NetworkUtil.handleException(e, error)
        }
    }


    override suspend fun getNoteActivities(
        notebookId: String,
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (SuccessResponse<NoteActivitiesResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "notebooks/$notebookId/notecards/$noteCardId/activity"

        try {
            // Paging values are sent as query parameters; offset and limit are passed through
            // unchecked, so the server decides how to treat zero or negative values.
            val response: HttpResponse = getMethod(endPoint, block = {
                parameter("limit", limit)
                parameter("offset", offset)
            })


            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            val body: NoteActivitiesResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NoteActivitiesResponse>()
            } else {
                response.body()
            }
            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                duration,
                true,
                100,
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
