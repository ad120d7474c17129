package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.contentType

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

class NoteBoardNetworkImpl : BaseApiHelper(), NoteBoardNetworkRepository {

    // Json used to decode the body of a decrypted response
    @OptIn(ExperimentalSerializationApi::class)
    private val decryptedBodyJson
        get() = Json {
            // Lenient settings let the decrypted payload carry extra fields, unquoted values or
            // nulls for non-null fields with defaults without failing the decode.
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
        }


    private fun appendJsonString(json: String, formData: FormBuilder) {
        // The whole model travels as one form field named JSONString rather than as separate
        // fields.
        formData.append("JSONString", json)
    }

    /**
     * Creates a new note board.
     *
     * @param noteBoard The object containing the note board data to be created.
     * @param success Callback invoked with a [SuccessResponse] containing the created note board.
     * @param error Callback invoked with an [ErrorResponse] if an error occurs.
     */
    override suspend fun createNoteBoard(
        noteBoard: NoteBoardModel,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Serialized with the default strict Json, unlike the lenient decoder used for
            // replies.
            val data = Json.encodeToString(noteBoard)
            val response = this.postMethod(
                "noteboards",
                formBuilder = {
                    appendJsonString(data, this)
                }
            )

            // Elapsed milliseconds between request and response, e.g. 1700000000450 -
            // 1700000000200 = 250.
            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp

            // Encrypted responses arrive as DecryptedHttpResponse whose plain text is only
            // reachable through decryptedBodyAsText, so the body is parsed by hand here; any other
            // response goes through the client's own body() conversion.
            val responseBody = if (response is DecryptedHttpResponse) {
                val decryptedText = response.decryptedBodyAsText
                try {
                    decryptedBodyJson.decodeFromString<NoteBoardModel>(decryptedText)
                } catch (e: Exception) {
                    // Wrapping keeps the original exception as the cause and names the target
                    // type, then falls through to the outer catch so the error callback still
                    // receives it.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${NoteBoardModel::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body<NoteBoardModel>()
            }

            val successResponse = SuccessResponse(
                data = responseBody,
                code = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTime = responseTime,
                true,
                100
            )

            // Runs inside the try, so an exception thrown by the success callback is also routed
            // to the error callback.
            success.invoke(successResponse)
        } catch (e: Exception) {
            // Every failure, whether network, decoding or callback, ends here; nothing is rethrown
            // to the caller.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Creates a new board list inside the specified note board.
     *
     * @param noteBoardId The ID of the note board where the board list will be created.
     * @param boardListModel The object containing the board list data to be created.
     * @param success Callback invoked with a [SuccessResponse] containing the created board list.
     * @param error Callback invoked with an [ErrorResponse] if an error occurs.
     */
    override suspend fun createNoteBoardList(
        noteBoardId: String,
        boardListModel: BoardListsModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The id is inserted as is, so an empty id yields "noteboards//boardlists".
        val url = "noteboards/$noteBoardId/boardlists"
        try {
            val data = Json.encodeToString(boardListModel)
            val response = this.postMethod(
                url,
                formBuilder = {
                    appendJsonString(data, this)
                }
            )

            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp

            val responseBody = if (response is DecryptedHttpResponse) {
                val decryptedText = response.decryptedBodyAsText
                try {
                    decryptedBodyJson.decodeFromString<NoteBoardInsideListResponse>(
                        decryptedText
                    )
                } catch (e: Exception) {
                    // Same wrapping as in createNoteBoard, naming NoteBoardInsideListResponse as
                    // the target type.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${NoteBoardInsideListResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body<NoteBoardInsideListResponse>()
            }

            val successResponse = SuccessResponse(
                data = responseBody,
                code = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTime = responseTime,
                true,
                100
            )

            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
