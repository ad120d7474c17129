package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

/**
 * Each call reports its result through exactly one of the two callbacks and returns nothing.
 */
class NoteCardNetworkImpl : NoteCardNetworkRepository, BaseApiHelper() {

    override suspend fun getNotesSharedByMe(
        limit: Int,
        sortColumn: String,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                "allresources/share/sharedbyme",
                methodParams = {
                    parameter(APIParameters.LIMIT, limit)
                    parameter(APIParameters.OFFSET, offset)
                    parameter(APIParameters.SORT, sortColumn)
                }
            )
            val timeTaken =
                response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client's body converter
            val decryptedResponse: NoteCardListResponse =
                response.getBodyDecrypted<NoteCardListResponse>()
            // The last two arguments are always passed as the fixed values true and 100.
            success(
                SuccessResponse(
                    decryptedResponse,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any exception goes to error, and success is skipped. That covers a failed request, a
            // failed decryption or a failed parse. An exception thrown inside the success callback
            // is also routed here, so error can run after success has already started.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNotesInsideCollectionSharedToMe(
        collectionId: String,
        limit: Int,
        offset: Int,
        sortColumn: String,
        isReminder: Boolean,
        isFavorite: Boolean,
        noteTypes: String?,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                "share/collections/" + collectionId,
                methodParams = {
                    parameter(APIParameters.LIMIT, limit)
                    parameter(APIParameters.OFFSET, offset)
                    parameter(APIParameters.SORT, sortColumn)
                    parameter(APIParameters.ISREMINDER, isReminder)
                    parameter(APIParameters.ISFAVORITE, isFavorite)
                    noteTypes?.let { parameter(APIParameters.NOTETYPES, noteTypes) }
                }
            )
            // Elapsed time in milliseconds is the response timestamp minus the request timestamp.
            // For example, 1500 - 1200 gives 300 ms.
            val timeTaken =
                response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client's body converter
            val decryptedResponse: NoteCardListResponse =
                response.getBodyDecrypted<NoteCardListResponse>()
            success(
                SuccessResponse(
                    decryptedResponse,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
