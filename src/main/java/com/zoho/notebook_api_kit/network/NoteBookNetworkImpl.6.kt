package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Network implementation of NoteBookNetworkRepository. Each call reports its outcome only through
 * the success or error callback and never returns a value or throws an Exception to the caller.
 */
class NoteBookNetworkImpl : BaseApiHelper(), NoteBookNetworkRepository {

    /**
     * Retrieves the sync events of a privately shared notebook.
     *
     * @param notebookId The ID of the notebook.
     * @param eventRequest The request body sent with the call.
     * @param success A callback function that will be called with the [SuccessResponse]
     *  containing [SyncEventResponse] if the call is successful.
     * @param error A callback function that will be called with the [ErrorResponse] if the call fails.
     */
    override suspend fun getPrivateSharedNotebookSyncEvents(
        notebookId: String,
        eventRequest: EventRequest,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        val endPoint = "share/notebooks/$notebookId/syncevents"
        try {
            // Encoding happens inside try, so a serialization failure goes to error and no request
            // is sent.
            val rawRequestBody: String =
                Json.encodeToString(EventRequest.serializer(), eventRequest)

            val response =
                postMethod(endPoint, requestBodyBlock = {
                    setBody(rawRequestBody)
                    contentType(ContentType.Application.Json)
                })
            // Elapsed time is the response timestamp minus the request timestamp, e.g. a request
            // at 1000 and a response at 1250 give 250.
            val executionTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoding runs before success is called, so a body that fails to decode goes to error
            // and success is never invoked.
            val data = response.getBodyDecrypted<SyncEventResponse>()
            success(
                SuccessResponse(
                    data = data,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    executionTime = executionTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // This also catches exceptions thrown inside the success callback itself, so a failing
            // handler ends up reported through error.
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Retrieves shared details of a notebook shared to the current user.
     *
     * @param notebookId The ID of the notebook.
     * @param success A callback function that will be called with the [SuccessResponse]
     *  containing [PrivateSharedUserResponse] if the call is successful.
     * @param error A callback function that will be called with the [ErrorResponse] if the call fails.
     */
    override suspend fun getSharedDetailOfNotebookSharedToMe(
        notebookId: String,
        success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        val endPoint = "share/notebooks/$notebookId/sharedetails"
        try {
            // The JSON content type is set even though no body is sent with this GET.
            val response = getMethod(endPoint, requestBodyBlock = {
                contentType(ContentType.Application.Json)
            })
            val executionTime = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<PrivateSharedUserResponse>()
            success(
                SuccessResponse(
                    data = data,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    executionTime = executionTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any Exception from the request, decoding or success callback is passed to error.
            NetworkUtil.handleException(e, error)
        }

    }

}
