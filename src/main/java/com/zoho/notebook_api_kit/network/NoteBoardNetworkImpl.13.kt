package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.SharedNoteBoardUpdateResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Every call reports through exactly one of the success or error callbacks and returns nothing
 * itself.
 */
class NoteBoardNetworkImpl : BaseApiHelper(),
    NoteBoardNetworkRepository {

    override suspend fun updateNoteBoardList(
        noteBoardId: String, noteBoardListId: String,
        boardListModel: BoardListsModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Both ids are inserted into the path unencoded, so they must not contain '/' or other
        // reserved URL characters.
        val url = "noteboards/$noteBoardId/boardlists/$noteBoardListId"
        try {
            // The body is serialized to a JSON string here, so setBody sends that text rather than
            // relying on client-side content negotiation.
            val request = Json.encodeToString(BoardListsModel.serializer(), boardListModel)
            val response =
                putMethod(url, body = { setBody(request) })
            // Elapsed time comes from Ktor's GMTDate timestamps in milliseconds, e.g. a request at
            // 1000 and a response at 1250 gives 250.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            val result = response.getBodyDecrypted<NoteBoardInsideListResponse>()
            // The success callback runs inside the try block, so an exception thrown by the
            // callback itself also ends up in the error callback.
            success(
                SuccessResponse(
                    body = result,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any exception, including request, timeout and body decoding failures, is routed to
            // the error callback instead of propagating to the caller.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<SharedNoteBoardUpdateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "noteboards/$noteBoardId/share/private/users"
        try {
            val request = Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)
            val httpResponse = putMethod(url, body = { setBody(request) })
            val duration =
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            val result = httpResponse.getBodyDecrypted<SharedNoteBoardUpdateResponse>()
            success(
                SuccessResponse(
                    body = result,
                    statusCode = httpResponse.status.value,
                    headers = httpResponse.headers,
                    contentType = httpResponse.contentType(),
                    timeTaken = duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
