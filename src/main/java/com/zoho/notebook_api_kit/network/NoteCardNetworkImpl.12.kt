package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

public class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun deleteShareOptionsNote(
        noteCardId: String,
        notebookId: String,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        try {
            val path = "notebooks/$notebookId/notecards/$noteCardId/share"
            val response = this.deleteMethod(path) {
                headers {
                }
            }
            // Elapsed time in milliseconds between sending the request and receiving the response,
            // e.g. a request at 1000 and a response at 1250 give 250.
            val diff = response.responseTime.timestamp - response.requestTime.timestamp
            // A body that fails to decrypt or parse throws here, so success is never called and
            // the exception reaches the catch below.
            val result = response.getBodyDecrypted<NoteCardSharingResponse>()
            success(SuccessResponse(result, response.status.value, response.headers, response.contentType(), diff, true, 100))
        } catch (exception: Exception) {
            // Every exception, including network failures and errors thrown inside the success
            // callback, is passed to the error callback instead of propagating.
            NetworkUtil.handleException(exception,error)
        }
    }

    override suspend fun deletePublicShareLinkByCoOwner(
        noteCardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        try {
            // Unlike deleteShareOptionsNote, this path carries no notebook id, only the note card
            // id.
            val path = "share/notecards/$noteCardId/share/public"
            val response = this.deleteMethod(path) {
                headers {
                }
            }
            val diff = response.responseTime.timestamp - response.requestTime.timestamp
            val result = response.getBodyDecrypted<NetworkResponse>()
            success(SuccessResponse(result, response.status.value, response.headers, response.contentType(), diff, true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception,error)
        }
    }
}
