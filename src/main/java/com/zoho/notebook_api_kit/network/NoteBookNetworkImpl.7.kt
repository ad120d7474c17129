package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.bodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class NoteBookNetworkImpl : NoteBookNetworkRepository, BaseApiHelper() {

    // Fetches the users the given notebook is privately shared with.
    override suspend fun getUsersFromNoteBookSharedByMe(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The notebookId is placed into the path as given, with no encoding applied here.
        val endpoint = "notebooks/$notebookId/share/private/users"
        try {
            val getResponse:HttpResponse  = getMethod(endpoint){
                contentType(ContentType.Application.Json)

            }
            // Ktor timestamps are epoch milliseconds, so a request sent at 1000 and answered at
            // 1250 gives a timeTaken of 250.
            val timeTaken = getResponse.responseTime.timestamp - getResponse.requestTime.timestamp
           val data:UserListResponse = getResponse.bodyDecrypted()
            // Success is reported only after the body has been read and converted without
            // throwing, and it never checks the status code.
            success(
                SuccessResponse(
                    data = data,
                    statusCode = getResponse.status.value,
                    responseHeaders = getResponse.headers,
                    header = getResponse.contentType(),
                    timeTaken = timeTaken,
                    isSuccess = true,
                    timePrecision = 100,
                )
            )

        } catch (e: Exception) {
            // Any Exception thrown above ends here and is passed to error, including one thrown by
            // the success callback itself. So a single call can invoke success and then error.
            NetworkUtil.handleException(e, error)

        }
    }

    // Fetches the users the given notebook is privately shared with.
    override suspend fun getUsersFromNotebookSharedByMe(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // This uses the same endpoint and response handling as getUsersFromNoteBookSharedByMe.
        // Changes to one should be mirrored in the other.
        val endpoint = "notebooks/$notebookId/share/private/users"
        try {
            val getResponse:HttpResponse  = getMethod(endpoint){
                contentType(ContentType.Application.Json)

            }
            val timeTaken = getResponse.responseTime.timestamp - getResponse.requestTime.timestamp
           val data:UserListResponse = getResponse.bodyDecrypted()
            success(
                SuccessResponse(
                    data = data,
                    statusCode = getResponse.status.value,
                    responseHeaders = getResponse.headers,
                    header = getResponse.contentType(),
                    timeTaken = timeTaken,
                    isSuccess = true,
                    timePrecision = 100,
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)

        }

    }

}
