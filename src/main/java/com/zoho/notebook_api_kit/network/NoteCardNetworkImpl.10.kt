package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

/**
 * Note card network calls: creating a shared resource mind map and
 * deleting a committed note, each reporting its success or error to the
 * callbacks it is given.
 */
class NoteCardNetworkImpl(): BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun createSharedResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Both ids are inserted into the path as given, with no escaping, so they must already be
        // path-safe.
        val url = "share/notecards/$noteCardId/resources/$resourceId/mindmap"
        try {
            // The empty block adds nothing to the request beyond what postMethod sets itself.
            val response = postMethod(url) { }
            // Both timestamps are in milliseconds, so a request sent at 1200 and answered at 1500
            // reports 300.
            val timeElapsed = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted text, others through the call body
            val body = response.getBodyDecrypted<MindMapResponse>()
            success(
                SuccessResponse(
                    response = body,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeElapsed = timeElapsed,
                    true,
                    100
                 )
            )
        } catch (e: Exception) {
            // Any exception from the request, from decoding the body, or from the success callback
            // itself lands here, so error can run after success has already been called.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun deleteCommittedNote(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The id goes into the path as given, with no escaping.
        val url = "notecards/$noteCardId"
        try {
            // The empty block adds nothing to the request beyond what deleteMethod sets itself.
            val response = deleteMethod(url) { }
            val timeElapsed = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted text, others through the call body
            val body = response.getBodyDecrypted<NoteCardStatusResponse>()
            success(
                SuccessResponse(
                    response = body,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeElapsed = timeElapsed,
                    true,
                    100
                 )
            )
        } catch (e: Exception) {
            // Failures from the request, decoding or the success callback all reach error through
            // this handler.
            NetworkUtil.handleException(e, error)
        }
    }
}
