package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

// Note card network client. Each operation sends a delete request, decodes the
// response body, and reports success or failure to the callbacks.
class NoteCardNetworkImpl : NoteCardNetworkRepository, BaseApiHelper() {

    override suspend fun deleteNote(
        notebookId: String,
        noteCardId: String,
        statusChangedTime: Long,
        success: suspend (SuccessResponse<NoteCardStatusResponse?>) -> Unit,
        error: suspend (ErrorResponse?) -> Unit
    ) {

        val path = "notebooks/$notebookId/notecards/$noteCardId"

        return try {
            val result = deleteMethod(path) { params ->
                if(statusChangedTime != 0L) {
                    params["statusChangedTime"] = statusChangedTime.toString()
                }
            }
            // Round-trip time in milliseconds from ktor's request and response timestamps, e.g.
            // 1700000000450 - 1700000000200 = 250.
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            // Decoding runs before success is called, so a body that fails to decode reaches the
            // catch and is reported through error instead.
            val body = result.getBodyDecrypted<NoteCardStatusResponse>()
            success(
                SuccessResponse(
                    body, result.status.value, result.headers, result.contentType(), responseTime, true, 100
                )
            )
        } catch (e: Exception) {
            // Any exception from the request, decoding or the success callback itself ends up
            // here, so success and error can both fire for one call.
            NetworkUtil.handleException(e, error)
        }
    }


    override suspend fun deleteOrgShare(
        notebookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse?>) -> Unit,
        error: suspend (ErrorResponse?) -> Unit
    ) {

        val path = "notebooks/$notebookId/notecards/$noteCardId" + "/share/org"

        return try {
            // No query parameters are added for the org share delete.
            val result = deleteMethod(path) { }
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            val body = result.getBodyDecrypted<NoteCardStatusResponse>()
            success(
                SuccessResponse(
                    body, result.status.value, result.headers, result.contentType(), responseTime, true, 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }


}
