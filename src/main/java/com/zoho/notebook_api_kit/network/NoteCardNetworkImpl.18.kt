package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ResourceIdsRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteSizeByIdListResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Every request here reports through the callbacks and never throws to the caller.
 */
internal class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {
    override suspend fun getNoteSizeForNoteIDs(
        ids: List<String>,
        filter: String,
        success: suspend (SuccessResponse<NoteSizeByIdListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The id list is serialized to a JSON string here so the body is already text when the
            // request builder runs.
            val requestBody = Json.encodeToString(ResourceIdsRequest(ids))
            val response = postMethod("migrate/offlineclient/resources") {
                setBody(requestBody)
                parameter("filter", filter)
            }
            // Ktor timestamps are epoch milliseconds, so this is the round-trip time in ms, e.g. a
            // request at 1000 and a response at 1250 gives 250.
            val timeDiff = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decrypted before parsing, so a plain-JSON parse of this response would
            // fail.
            val responseBody = response.getBodyDecrypted<NoteSizeByIdListResponse>()
            success(
                SuccessResponse(
                    result = responseBody,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTime = timeDiff,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any failure in building, sending, decrypting or parsing ends up here, so exactly one
            // of success or error is invoked per call.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNoteVersion(
        notebookId: String,
        noteCardId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<VersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Ids are appended unescaped, so the path is valid only if they need no URL encoding.
        val url = StringBuilder()
        url.append("notebooks/").append(notebookId).append("/notecards/").append(noteCardId).append("/versions")
        try {
            val response = getMethod(url.toString()) {
                // Limit and offset page through the version list; the server decides what values
                // outside its range mean.
                parameter("limit", limit)
                parameter("offset", offset)
            }
            val timeDiff = response.responseTime.timestamp - response.requestTime.timestamp
            val responseBody = response.getBodyDecrypted<VersionListResponse>()
            success(
                SuccessResponse(
                    result = responseBody,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTime = timeDiff,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
