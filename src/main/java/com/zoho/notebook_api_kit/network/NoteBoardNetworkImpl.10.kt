package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse
import com.zoho.notebook_api_kit.response.SearchBoardListResource
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.http.contentType

class NoteBoardNetworkImpl : BaseApiHelper(), NoteBoardNetworkRepository {

    override suspend fun reorderNoteBoard(
        noteBoardId: String,
        sortColumn: String,
        preCursorNoteBoardId: String?,
        success: suspend (SuccessResponse<NoteBoardReorderResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = putMethod("noteboards/$noteBoardId/reorder") {
                parameter("sort_column", sortColumn)
                // Ktor's parameter() skips null values, so a null cursor sends no
                // pre_cursor_noteboard_id at all instead of an empty value.
                parameter("pre_cursor_noteboard_id", preCursorNoteBoardId)
            }
            // Both timestamps are GMTDate milliseconds, so this is round-trip time in ms. For
            // example, a request at 1200 and a response at 1500 gives 300.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // An encrypted response has to be decoded through getBodyDecrypted. Plain body() would
            // try to deserialize the raw payload.
            val data: NoteBoardReorderResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NoteBoardReorderResponse>()
            } else {
                response.body()
            }

            // Runs inside the try block, so an exception thrown by the success callback also
            // reaches the error callback.
            success.invoke(
                SuccessResponse(
                    data = data,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    duration = duration,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            // Network, decryption and deserialization failures all end here. For a single call,
            // either success or error runs, but an exception thrown by success leads to error
            // running as well.
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun searchNotesInBoardList(
        searchQuery: String,
        offset: Int,
        limit: Int,
        boardListId: String,
        success: suspend (SuccessResponse<SearchBoardListResource>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // All four parameters are non-null, so each is always sent. Offset and limit are
            // passed through without range checks.
            val response = getMethod("search/notecards") {
                parameter("search", searchQuery)
                parameter("offset", offset)
                parameter("limit", limit)
                parameter("board_list_id", boardListId)
            }
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            val data: SearchBoardListResource = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<SearchBoardListResource>()
            } else {
                response.body()
            }
            success.invoke(
                SuccessResponse(
                    data = data,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    duration = duration,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

}
