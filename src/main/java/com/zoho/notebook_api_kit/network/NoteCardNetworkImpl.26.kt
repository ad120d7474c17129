package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.WriteLockClientDetails
import com.zoho.notebook_api_kit.response.WriteLockResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Implements NoteCardNetworkRepository's write-lock calls over the share/notecards endpoints;
 * every failure is routed to the error callback instead of thrown.
 */
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun getWriteLock(
        noteCardId: String,
        writeLockClientDetails: WriteLockClientDetails,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        successString: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "share/notecards/$noteCardId/writelock"
        try {
            // Client details travel as a JSON string in the "writerclientdetails" header, not in
            // the request body.
            val clientDetails = Json.encodeToString(WriteLockClientDetails.serializer(), writeLockClientDetails)
            val responseHeaders = postMethod(url) {
                append("writerclientdetails", clientDetails)
            }
            // Without a content type there is nothing to report.
            val contentType = responseHeaders.contentType() ?: return
            // Only a JSON reply is parsed into WriteLockResponse; any other content type is handed
            // over as text through successString.
            if (contentType.match(ContentType.parse("application/json"))) {
                val startTime = responseHeaders.requestTime
                val endTime = responseHeaders.responseTime
                // Elapsed time in milliseconds between sending and receiving, e.g. 1500 - 1200
                // gives 300.
                val timeTaken = endTime.timestamp - startTime.timestamp
                // A DecryptedHttpResponse must be read through getBodyDecrypted; reading body()
                // directly would attempt to parse the raw payload.
                val response: WriteLockResponse = if (responseHeaders is DecryptedHttpResponse) {
                    responseHeaders.getBodyDecrypted()
                } else {
                    responseHeaders.body()
                }
                val successResponse = SuccessResponse(response, responseHeaders.status.value, responseHeaders.headers, responseHeaders.contentType(), timeTaken, true, 100)
                success.invoke(successResponse)
            } else {
                responseHeaders.toSuccessTextResponse(successString)
            }
        } catch (e: Exception) {
            // Catches every Exception, including serialization failures from encoding or parsing,
            // so callers only ever see the error callback.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getWriteLockDetails(
        noteCardId: String,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "share/notecards/$noteCardId/writelock"
        try {
            // Unlike getWriteLock, the content type is not checked here, so a non-JSON reply fails
            // in parsing and reaches the error callback.
            val responseHeaders = getMethod(url) {}
            val startTime = responseHeaders.requestTime
            val endTime = responseHeaders.responseTime
            val timeTaken = endTime.timestamp - startTime.timestamp
            val response: WriteLockResponse = if (responseHeaders is DecryptedHttpResponse) {
                responseHeaders.getBodyDecrypted()
            } else {
                responseHeaders.body()
            }
            val successResponse = SuccessResponse(response, responseHeaders.status.value, responseHeaders.headers, responseHeaders.contentType(), timeTaken, true, 100)
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
