package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

// Note card network calls: searching note cards and sharing a note card
// with users, with response decoding and error handling.
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {
    override suspend fun searchNotes(
        apiSearchRequest: SearchRequest,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod(
                url = "search/notecards",
                builder = {
                    setBody(apiSearchRequest)
                }
            )

            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            val timeTaken = (responseTime - requestTime)

            // ---- Decrypted body handling ----
            val parsed: NoteCardListResponse = response.getBodyDecrypted<NoteCardListResponse>()

            success(
                SuccessResponse(
                    parsed,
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

    override suspend fun shareNote(
        notebookId: String,
        noteCardId: String,
        sharedUserListRequest: ShareUserListRequest,
        isLocationUpdated: Boolean,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = StringBuilder()
        url.append("notebooks/")
        url.append(notebookId)
        url.append("/notecards/")
        url.append(noteCardId)

        url.append("/share/private/users")

        try {
            val requestJson = Json.encodeToString(ShareUserListRequest.serializer(), sharedUserListRequest)

            val response: HttpResponse = postMethod(
                url = url.toString(),
                builder = {
                    parameter("isLocationUpdated", isLocationUpdated)
                    setBody(requestJson)
                }
            )

            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            val timeTaken = (responseTime - requestTime)

            // ---- Decrypted body handling ----
            val parsed: UserListResponse = response.getBodyDecrypted<UserListResponse>()

            success(
                SuccessResponse(
                    parsed,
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
