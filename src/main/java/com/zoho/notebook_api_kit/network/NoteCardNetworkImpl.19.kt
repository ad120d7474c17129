package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.contentType

// Suspend functions that fetch note cards for a collection and for a notebook shared
// with the current user, send the result to a success callback, and route failures
// to an error callback. The getMethod call is inherited from BaseApiHelper.
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun getNotesInCollection(
        collectionId: String,
        limit: Int,
        sortColumn: String,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val apiEndpoint = "collections/$collectionId/resources"
        try {
            val httpResponse = getMethod(
                apiEndpoint = apiEndpoint,
            ) {
                url {
                    // All three query parameters are always sent. The sort column here is named
                    // resource_sort_column.
                    appendQueryParams(
                        "limit" to limit,
                        "offset" to offset,
                        "resource_sort_column" to sortColumn
                    )
                }
            }

            // This is the round-trip time in milliseconds, taken from Ktor's request and response
            // timestamps. For example, 1500 minus 1200 gives 300.
            val time = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp

            // Responses of type DecryptedHttpResponse must be read through getBodyDecrypted, and
            // all others through the plain Ktor body call. Sending either kind down the other path
            // would break deserialization of NoteCardListResponse.
            val collectionResponse = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<NoteCardListResponse>()
            } else {
                httpResponse.body<NoteCardListResponse>()
            }

            val successResponse = SuccessResponse(
                data = collectionResponse,
                status = httpResponse.status.value,
                headers = httpResponse.headers,
                contentType = httpResponse.contentType(),
                timeInMs = time,
                true,
                100
            )
            // The success callback runs inside the try block. Any exception it throws is therefore
            // caught below and reported through the error callback as well.
            success(successResponse)
        } catch (e: Exception) {
            // Every failure ends here, whether from the request, the body parsing or the success
            // callback. The failure is passed to the error callback instead of being rethrown.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNotesInNoteBookSharedToMe(
        notebookId: String,
        limit: Int,
        offset: Int,
        sortColumn: String,
        favourite: Boolean,
        reminderResources: Boolean,
        noteTypes: String,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val apiEndpoint = "share/notebooks/$notebookId"
        try {
            val httpResponse = getMethod(
                apiEndpoint = apiEndpoint,
            ) {
                url {
                    appendQueryParams(
                        "limit" to limit,
                        "offset" to offset,
                        "sort_column" to sortColumn,
                        "favourite" to favourite,
                        "reminder_resources" to reminderResources,
                        "note_types" to noteTypes,
                    )
                }
            }

            // This is the same millisecond difference as in getNotesInCollection.
            val time = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp

            val collectionResponse = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<NoteCardListResponse>()
            } else {
                httpResponse.body<NoteCardListResponse>()
            }

            val successResponse = SuccessResponse(
                data = collectionResponse,
                status = httpResponse.status.value,
                headers = httpResponse.headers,
                contentType = httpResponse.contentType(),
                timeInMs = time,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
