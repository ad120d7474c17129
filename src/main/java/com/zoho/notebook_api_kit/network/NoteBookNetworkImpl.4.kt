package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

// Each call decodes the HTTP response into a ZNNotebook and passes it to the success callback,
// or routes failures to the error callback.
class NoteBookNetworkImpl : BaseApiHelper(), NoteBookNetworkRepository {

    override suspend fun getDetailOfNotebookSharedToMe(
        notebookId: String,
        includeShareCreate: Boolean,
        success: suspend (successResponse: SuccessResponse<ZNNotebook>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // notebookId is inserted without encoding, so an empty id yields
        // "share/notebooks//details".
        val url = "share/notebooks/$notebookId/details"
        try {
            val response = getMethod(url) {
                addHeader(includeShareCreate) {
                    // The header is added only when includeShareCreate is true, so by default the
                    // password status is left out.
                    if (it) url("passwordStatus", "include")
                }
            } as HttpResponse
            // Round-trip time in milliseconds, taken from the Ktor request and response
            // timestamps, e.g. 1500 - 1200 = 300.
            val elapsed = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses are parsed from their decrypted text, others through the client call
            val data = response.getBodyDecrypted<ZNNotebook>()
            val resultCode = response.status.value
            // The status code is passed through unchanged; a non-2xx response that decodes without
            // throwing still reaches success.
            success.invoke(SuccessResponse(data, resultCode, response.headers, response.contentType(), elapsed, true, 100))
        } catch (e: Exception) {
            // Any exception, from the request or from decoding, goes to the error callback, so
            // success is never invoked after a failure.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNotebookInfo(
        notebookId: String,
        success: suspend (successResponse: SuccessResponse<ZNNotebook>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        val url = "notebooks/$notebookId"
        try {
            val response = getMethod(url) {}
            // Same timing as the shared-notebook call; the cast throws inside the try if getMethod
            // returns something that is not an HttpResponse.
            val elapsed = (response as HttpResponse).responseTime.timestamp - response.requestTime.timestamp

            val data = response.getBodyDecrypted<ZNNotebook>()
            val resultCode = response.status.value
            success.invoke(SuccessResponse(data, resultCode, response.headers, response.contentType(), elapsed, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
