package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

// Calls for note cards shared with the current user: the users and the versions of such a
// card are fetched, decoded and passed to the success callback, or any failure is passed
// to the error callback.
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {
    /**
     * The empty block adds no parameters or headers beyond those getMethod sets.
     */
    override suspend fun getUsersFromNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("share/notecards/$noteCardId/users") { }
            // Elapsed time in milliseconds between sending the request and receiving the reply,
            // for example a reply stamped 1500 after a request stamped 1200 gives 300.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted replies are decoded from their decrypted text, others from the body.
            val data = response.getBodyDecrypted<UserListResponse>()
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any failure, whether from the request, the decoding or the success callback itself,
            // goes to the error callback, so success is never followed by error for a reply that
            // reached it cleanly.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getVersionsOfNoteSharedToMe(
        noteCardId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<VersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The card id is placed into the path unescaped, so it must not contain a slash or
            // query characters.
            val response = getMethod("share/notecards/$noteCardId/versions") {
                // Limit and offset page through the versions; offset counts items skipped, not
                // pages.
                parameter("limit", limit)
                parameter("offset", offset)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted replies are decoded from their decrypted text, others from the body.
            val data = response.getBodyDecrypted<VersionListResponse>()
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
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
