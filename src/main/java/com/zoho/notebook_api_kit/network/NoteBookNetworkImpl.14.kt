package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Notebook requests; each call reports its outcome to the success or error callback.
class NoteBookNetworkImpl() : BaseApiHelper(), NoteBookNetworkRepository {
    override suspend fun unShareNotebookSharedToMe(
        notebookId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // notebookId goes into the path exactly as given, so an empty id produces
            // "share/notebooks/".
            val response = deleteMethod("share/notebooks/$notebookId") {
                contentType(ContentType.Application.Json)
            }
            // Ktor timestamps are milliseconds, so a request sent at 1000 and answered at 1250
            // gives a responseTime of 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            success(
                SuccessResponse(
                    response.getBodyDecrypted<NetworkResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTime = responseTime,
                    isNetwork = true,
                    100
                )
            )
        } catch (ex: Exception) {
            // Any exception ends here, including a failure to decrypt or parse the body, or one
            // thrown by the success callback itself. A single call can therefore reach the error
            // callback after success has already started.
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun updateNotebook(
        znNotebook: ZNNotebook,
        notebookId: String,
        success: suspend (SuccessResponse<ZNNotebook>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The body is encoded before the request is made, so if serialization fails nothing is
            // sent and the error callback gets the exception.
            val body = Json.encodeToString(znNotebook)
            val response = putMethod("notebooks/$notebookId") {
                setBody(body)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            success(
                SuccessResponse(
                    response.getBodyDecrypted<ZNNotebook>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTime = responseTime,
                    isNetwork = true,
                    100
                )
            )
        } catch (ex: Exception) {
            // The same rule applies as above: decoding failures and exceptions from the success
            // callback are both reported through the error callback.
            NetworkUtil.handleException(ex, error)
        }
    }
}
