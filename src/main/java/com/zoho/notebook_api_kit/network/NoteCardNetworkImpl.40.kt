package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Each call reports its result only through the success or error callback and returns nothing.
 */
class NoteCardNetworkImpl: BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun updatePublicShareLinkByCoOwner(
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The body is pre-serialized to a JSON string here, unlike updateShareOptionsNote,
            // which hands the object to setBody and leaves encoding to the client's configured
            // serializer.
            val requestBody = Json.encodeToString(
                NoteCardSharingRequest.serializer(),
                noteCardSharingRequest
            )

            val networkResponse =
                patchMethod(
                    url = "share/notecards/".plus(noteCardId).plus("/share/public")
                ) {
                    setBody(requestBody)
                }

            // Round-trip time of the request in milliseconds
            val responseTime =
                networkResponse.responseTime.timestamp - networkResponse.requestTime.timestamp
            // Decryption and parsing can throw; that lands in the catch below, so success is never
            // called with a partial body.
            val body = networkResponse.getBodyDecrypted<NetworkResponse>()

            // success runs inside the try, so an exception thrown by the callback itself is also
            // reported through error.
            success(
                SuccessResponse(
                    body,
                    networkResponse.status.value,
                    networkResponse.headers,
                    networkResponse.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any failure in encoding, the PATCH call, or decoding is routed to the error callback
            // instead of propagating to the caller.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateShareOptionsNote(
        noteCardId: String,
        notebookId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val networkResponse =
                patchMethod(
                    url = "notebooks/".plus(notebookId).plus("/notecards/").plus(noteCardId).plus("/share")
                ) {
                    setBody(noteCardSharingRequest)
                }

            // Round-trip time of the request in milliseconds
            val responseTime =
                networkResponse.responseTime.timestamp - networkResponse.requestTime.timestamp
            // Decoded as NoteCardSharingResponse, whereas the public-link update decodes a plain
            // NetworkResponse.
            val body = networkResponse.getBodyDecrypted<NoteCardSharingResponse>()

            success(
                SuccessResponse(
                    body,
                    networkResponse.status.value,
                    networkResponse.headers,
                    networkResponse.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
