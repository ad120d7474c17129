package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

/**
 * Every call reports its outcome through the success or error callback instead of returning a
 * value.
 */
class NoteBookNetworkImpl : BaseApiHelper(), NoteBookNetworkRepository {

    // ─── Share & Access ───────────────────────────────────────────────────────────

    /**
     * Fetches the list of users who have access to a shared notebook.
     */
    override suspend fun getUsersFromNotebookSharedToMe(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endpoint = "share/notebooks/$notebookId/users"
        try {
            val response = getMethod(endpoint) { }
            // Round-trip time of the request, reported with the success response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decrypted and decoded before success is built, so a decoding failure
            // reports through error rather than success.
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
            // Any Exception thrown by the request or body decoding lands here, so success is never
            // invoked after a failure; reporting goes through the error callback.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Removes users from a shared notebook on which the current user is a co-owner.
     */
    override suspend fun removeUserFromNotebookByCoOwner(
        notebookId: String,
        emailIdList: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Removal is a DELETE on the private-share users path; notebookId is inserted into the
        // path unencoded.
        val url = "share/notebooks/$notebookId/share/private/users"
        try {
            val response = deleteMethod(url) {
                parameter("email_ids", emailIdList.joinToString(","))
                // The shared_type parameter is left off entirely when sharedType is null, not sent
                // as an empty string.
                sharedType?.let { parameter("shared_type", it) }
            }
            // Round-trip time of the request, reported with the success response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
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
            NetworkUtil.handleException(e, error)
        }
    }

}
