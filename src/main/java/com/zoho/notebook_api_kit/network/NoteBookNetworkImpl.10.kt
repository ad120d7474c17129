package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SearchResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.contentType

// Calls the server, decodes the response (decrypting it when needed) and passes
// the result to the success or error callback.
class NoteBookNetworkImpl : NoteBookNetworkRepository, BaseApiHelper() {


    override suspend fun search(
        apiSearch: SearchRequest,
        success: suspend (SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("search") {
                setBody(apiSearch)
            }
            // Both timestamps are Ktor GMTDate values in milliseconds, so a request sent at 1000
            // and answered at 1250 gives 250.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val responseStatus = response.status.value
            val header = response.headers
            val contentType = response.contentType()

            val body: SearchResponse = response.getBodyDecrypted()

            // This call sits inside the try, so an exception thrown by the success callback also
            // ends up in the error callback.
            success(
                SuccessResponse(
                    body,
                    responseStatus,
                    header,
                    contentType,
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Every failure, whether from the request, decryption or the callback, reaches the
            // caller only through the error callback and never propagates.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun searchInNotebook(
        apiSearch: SearchRequest,
        notebookId: String,
        success: suspend (SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        try {
            val response = getMethod("search") {
                setBody(apiSearch)
                // This is the same "search" endpoint as the plain search; only this query
                // parameter limits results to one notebook.
                parameter("notebook_id", notebookId)
            }
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val responseStatus = response.status.value
            val header = response.headers
            val contentType = response.contentType()

            // Decoding happens after the metadata is read, so a decryption failure discards it and
            // reports through the error path.
            val body: SearchResponse = response.getBodyDecrypted()

            success(SuccessResponse(body, responseStatus, header, contentType, timeTaken, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
