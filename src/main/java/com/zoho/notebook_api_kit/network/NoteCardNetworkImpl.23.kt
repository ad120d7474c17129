package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.contentType

class NoteCardNetworkImpl(

) : BaseApiHelper(), NoteCardNetworkRepository {

    /**
     * Fetches the share details of one note card and reports the result through exactly one of the
     * success or error callbacks.
     */
    override suspend fun getSharedDetails(
        noteCardId: String,
        success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        try {
            val pathUrl = "share/notecards/${noteCardId}/sharedetails"

            val response = getMethod(pathUrl) {}

            // Elapsed time in milliseconds, from Ktor's request and response timestamps; a request
            // stamped at 1000 and answered at 1250 gives 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses carry their body as text and are decoded from it.
            val decryptedBody: PrivateSharedUserResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<PrivateSharedUserResponse>()
            } else {
                response.body<PrivateSharedUserResponse>()
            }


            // wasEncrypted is always set to true here, even when the response was not a
            // DecryptedHttpResponse.
            val successResponse = SuccessResponse(
                result = decryptedBody,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTimeMs = responseTime,
                wasEncrypted = true,
                100
            )

            success(successResponse)
        } catch (e: Exception) {
            // Any exception from the request, decoding or the success callback is passed to the
            // error callback, so the caller gets exactly one of the two callbacks.
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Same flow as getSharedDetails, but reads the note card's mind map.
     */
    override suspend fun getSharedNoteMindMap(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        try {

            val pathUrl = "share/notecards/${noteCardId}/mindmap"

            val response = getMethod(pathUrl) {}

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses are decoded from their text body, the others by Ktor's own body
            // deserialization.
            val decryptedBody: MindMapResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<MindMapResponse>()
            } else {
                response.body<MindMapResponse>()
            }

            val successResponse = SuccessResponse(
                result = decryptedBody,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTimeMs = responseTime,
                wasEncrypted = true,
                100
            )

            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
