package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

// Removes users from a collection shared by the current user, decodes the response and reports errors.
class CollectionNetworkImpl: BaseApiHelper(), CollectionNetworkRepository {

    // DELETE notebooks/{noteBookId}/collections/{collectionId}/share/private/users
    override suspend fun removeUsersFromCollectionSharedByMe(
        noteBookId: String,
        collectionId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Several addresses travel as one comma-separated query value; an empty list gives an
        // empty string, so the parameter is still sent, just blank.
        val mEmailId = emailIds.joinToString(",")
        val url = "notebooks/$noteBookId/collections/$collectionId/share/private/users"
        try {
            val httpRequest = deleteMethod(url) {
                parameter("email_ids", mEmailId)
                // Ktor's parameter() skips null values, so a null sharedType leaves shared_type
                // out of the query entirely.
                parameter("shared_type", sharedType)
            }
            // Both timestamps are milliseconds, so sent at 1000 and answered at 1250 gives 250 ms.
            val executionTime = httpRequest.responseTime.timestamp - httpRequest.requestTime.timestamp
            val responseBody: UserListResponse = httpRequest.getBodyDecrypted()
            success(SuccessResponse(body = responseBody, code = httpRequest.status.value, headers = httpRequest.headers,
                mediaType = httpRequest.contentType(), timeTaken = executionTime, isApiLogsReq = true, 100))
        } catch (exception: Exception) {
            // A failed request, non-decodable body or exception thrown by success lands here and
            // is passed to error instead of propagating.
            NetworkUtil.handleException(exception, error)
        }
    }
}
