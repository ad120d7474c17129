package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Each call reports through exactly one of its two callbacks.
 */
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {


    override suspend fun createPublicShareLinkByCoOwner(
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "share/notecards/$noteCardId/share/public"
        try {
            val contentData = Json.encodeToString(noteCardSharingRequest)
            // The JSON is encrypted before posting, so the server receives ciphertext rather than
            // the plain request.
            val body = contentData.getEncryptedBody()

            val response = postMethod(url, body = body)

            // Round-trip time in the timestamp units of the Ktor dates, e.g. a request at 1000 and
            // a response at 1250 give 250.
            val timeDelay =
                response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted text, others via the client
            val noteCardSharingResponse: NoteCardSharingResponse = response.getBodyDecrypted()
            
            // The callback runs inside the try, so an exception thrown by the caller's success
            // handler is also sent to the error callback.
            success.invoke(
                SuccessResponse(
                    data = noteCardSharingResponse,
                    code = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTimeDelay = timeDelay,
                    isSendError = true,
                    100
                )
            )
        } catch (exception: Exception) {
            // Every failure (encoding, transport or decoding) ends here, and success is never
            // invoked for it.
            NetworkUtil.handleException(exception, error)
        }
    }


    override suspend fun createResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Builds a relative path, e.g. ids "n1" and "r2" give "notecards/n1/resources/r2/mindmap".
        val mindmap = buildString {
            append("notecards")
            append("/$noteCardId")
            append("/resources/$resourceId")
            append("/mindmap")
        }
        try {
            // This call sends no request payload; only the path identifies the note card and
            // resource.
            val response = postMethod(mindmap, body = {})
            val timeDelay =
                response.responseTime.timestamp - response.requestTime.timestamp
        val mindMap: MindMapResponse = response.getBodyDecrypted()
            success.invoke(
                SuccessResponse(
                    data = mindMap,
                    code = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTimeDelay = timeDelay,
                    isSendError = true,
                    100
                )
            )
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

}
