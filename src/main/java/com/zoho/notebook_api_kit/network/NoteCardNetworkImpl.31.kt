package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.VersionNoteRequest
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    /**
     * Posts a revert of the note card to the given version and reports the returned status through
     * success.
     */
    override suspend fun revertNote(
        notebookId: String,
        noteCardId: String,
        versionId: String,
        versionNoteRequest: VersionNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val path = "notebooks/$notebookId/notecards/$noteCardId/versions/$versionId/revert"
            
            val json = Json
            // The request is serialized to a string up front with the default Json settings, so
            // the body sent is exactly this text.
            val bodyString = json.encodeToString(VersionNoteRequest.serializer(), versionNoteRequest)

            val response = postMethod(path) {
                setBody(bodyString)
            }
            
            // Round-trip duration in the client's timestamp units, measured from request send to
            // response receipt, and passed into SuccessResponse as the timing field.
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            
            // A DecryptedHttpResponse must be read through getBodyDecrypted; calling body() on it
            // would parse the raw, still-encrypted payload.
            val data: NoteCardStatusResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted()
            } else {
                response.body()
            }

            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any exception from building, sending or decoding ends here and is routed to the
            // error callback. Success is then never called, so callers get exactly one of the two
            // callbacks, unless success itself throws.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun revokeWriteLock(
        noteCardId: String,

        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val path = "share/notecards/$noteCardId/writelock"

            // The DELETE carries no body or extra request settings; the note card id in the path
            // is the only input.
            val response = deleteMethod(path) { }
            
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            
            val data: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted()
            } else {
                response.body()
            }

            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
