package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Both methods share one flow: GET "notebooks", decode the body into NoteBookListResponse, wrap it
 * with status, headers and timing, then report through exactly one of the two callbacks.
 */
class NoteBookNetworkImpl(
) : BaseApiHelper(), NoteBookNetworkRepository {

    /**
     * Fetches notebooks.
     *
     * This is a basic notebook retrieval method without sorting parameters.
     * For sorted results, use [getNotebooksSorted].
     *
     * @param limit Maximum number of notebooks to return per request
     * @param view View type for notebook display
     * @param state State flag passed with the request
     * @param offset Number of items to skip for pagination
     * @param success Callback invoked with parsed response on successful network call
     * @param error Callback invoked with error details on failure (network error, parsing error, etc.)
     */
    override suspend fun getNotebooks(
        limit: Int,
        view: String,
        state: Boolean,
        offset: Int,
        success: suspend (SuccessResponse<NoteBookListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse =
                getMethod("notebooks", block = NotebooksLambda(limit, offset, state, view))
            // Elapsed time in milliseconds between request and response, taken from Ktor's GMT
            // timestamps; for example 1500 minus 1200 gives 300.
            val timeTaken = (response.responseTime.timestamp - response.requestTime.timestamp)
            val data = if (response is DecryptedHttpResponse) {
                // Manual deserialization for decrypted responses
                val jsonString = response.getDecryptedBodyAsText()
                // Decrypted responses carry their JSON as text, so Ktor's content negotiation
                // cannot decode them and the body is parsed here instead.
                try {
                    // ignoreUnknownKeys lets the server add fields without breaking parsing;
                    // isLenient accepts relaxed JSON such as unquoted keys or values. A new Json
                    // instance is built on every call.
                    val json = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                    }
                    json.decodeFromString<NoteBookListResponse>(jsonString)
                } catch (e: Exception) {
                    // Any decode failure is rethrown as IllegalArgumentException with the original
                    // as cause, so the outer catch hands it to NetworkUtil.handleException like a
                    // network error and the error callback sees one failure path.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${NoteBookListResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                // Standard Ktor deserialization
                response.call.body<NoteBookListResponse>()
            }
            // The last two arguments are passed as the fixed values true and 100 on every
            // successful response.
            val dataResponse = SuccessResponse(
                data,
                response.status.value,
                response.headers,
                response.contentType(),
                timeTaken,
                true,
                100
            )

            // success runs inside the try, so an exception thrown by the callback itself is also
            // routed to the error callback.
            success(dataResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches notebooks with custom sorting.
     *
     * Supports:
     * - Pagination (limit/offset)
     * - Sorting (sortColumn)
     *
     * @param limit Maximum notebooks per request
     * @param sortColumn Column to sort by
     * @param viewType View type for display
     * @param saveState State flag passed with the request
     * @param offset Pagination offset
     * @param success Callback with successful response data
     * @param error Callback with error details
     *
     */
    override suspend fun getNotebooksSorted(
        limit: Int,
        sortColumn: String,
        viewType: String,
        saveState: Boolean,
        offset: Int,
        success: suspend ((data: SuccessResponse<NoteBookListResponse>) -> Unit),
        error: suspend ((ErrorResponse) -> Unit)
    ) {
        try {
            // The third argument is passed as the fixed value 1 on every sorted request.
            val response: HttpResponse = getMethod(
                "notebooks",
                block = SortedNotebooksLambda(limit, offset, 1, sortColumn, viewType, saveState)
            )
            val timeTaken = (response.responseTime.timestamp - response.requestTime.timestamp)
            // Same decoding split as getNotebooks; keep both branches in step when the response
            // type or Json settings change.
            val data = if (response is DecryptedHttpResponse) {
                // Manual deserialization for decrypted responses
                val jsonString = response.getDecryptedBodyAsText()
                try {
                    val json = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                    }
                    json.decodeFromString<NoteBookListResponse>(jsonString)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${NoteBookListResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                // Standard Ktor deserialization
                    response.body<NoteBookListResponse>()
                }
                val dataResponse = SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )

                // As in getNotebooks, a failure inside success is reported through error.
                success(dataResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
