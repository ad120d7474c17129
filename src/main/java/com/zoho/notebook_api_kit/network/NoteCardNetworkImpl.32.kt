package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.WriterResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

// Each call posts a request, decodes the reply, reports success, or hands failures to the error callback.
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    /**
     * The note card id is put into the path without encoding, so a value containing slashes would
     * change the endpoint.
     */
    override suspend fun saveOffLineSharedNote(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endpoint = "share/notecards/$noteCardId/saveoffline"
        try {
            // The body lambda is empty, so the request carries no parameters; the note card is
            // identified only by the path.
            val response = postMethod(endpoint, body = {
            })
            // Elapsed time is the gap between the response and request timestamps, e.g. 1500 minus
            // 1200 gives 300.
            val elapsed = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the plain body
            val data = response.getBodyDecrypted<NoteCardStatusResponse>()
            // Both calls report isUserActionDeleted as true and pass a fixed positional 100,
            // whatever the server returned.
            success(
                SuccessResponse(
                    data = data,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    elapsedTime = elapsed,
                    isUserActionDeleted = true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any exception from the request, the timing math or decoding lands here, so success
            // is never called once decoding fails; ErrorResponse building is left to NetworkUtil.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun saveToWriter(
        notebookId: String,
        noteCardId: String,
        registrationId: String,
        success: suspend (SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endpoint = "notebooks/$notebookId/notecards/$noteCardId/zohowriter"
        try {
            // The registration id is sent under the "zoid" parameter name, not under its own name.
            val response = postMethod(endpoint, body = {
                setParameters(mapOf("zoid" to registrationId))
            })
            val elapsed = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the plain body
            val data = response.getBodyDecrypted<WriterResponse>()
            success(
                SuccessResponse(
                    data = data,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    elapsedTime = elapsed,
                    isUserActionDeleted = true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
