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
 * Both calls hit the same notebooks/allnotecards endpoint and differ only in which query
 * parameters they send.
 */
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    /**
     * Sends no state, smart_details or include_shared parameters, so this call cannot filter on
     * them.
     */
    override suspend fun getAllFavoriteNotes(limit: Int, sortColumn: String, viewType: String, offset: Int, success: suspend (SuccessResponse<NoteCardListResponse>)->Unit, error: suspend (ErrorResponse)->Unit) {

        try {
            val response = getMethod("notebooks/allnotecards") {
                parameter("limit", limit)
                parameter("sort_column", sortColumn)
                parameter("view_type", viewType)
                parameter("offset", offset)
            }


            // Round-trip time in milliseconds from Ktor's GMTDate timestamps; for example, a
            // request at 1000 and a response at 1250 gives 250.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // Handle decrypted responses
            val jsonResponse = response.getBodyDecrypted<NoteCardListResponse>()

            // This sits inside the try, so an exception thrown by the success callback is also
            // caught and reported through error.
            success(
                SuccessResponse(
                    data = jsonResponse,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseDuration = duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Request, decryption and parsing failures all end here, so callers only ever see them
            // through the error callback.
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun getAllNotes(
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        offset: Int,
        smartDetails: Boolean,
        includeShared: Boolean,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Booleans are sent as the text "true" or "false" in the query string.
            val response = getMethod("notebooks/allnotecards") {
                parameter("limit", limit)
                parameter("sort_column", sortColumn)
                parameter("view_type", viewType)
                parameter("state", state)
                parameter("offset", offset)
                parameter("smart_details", smartDetails)
                parameter("include_shared", includeShared)
            }

            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // Handle decrypted responses
            val jsonResponse = response.getBodyDecrypted<NoteCardListResponse>()

            success(
                SuccessResponse(jsonResponse,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    duration,
                    true,
                    100)
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
