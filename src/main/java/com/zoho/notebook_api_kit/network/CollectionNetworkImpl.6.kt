package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.contentType
import kotlin.time.Duration.Companion.milliseconds

/**
 * Collection network calls. The two suspending calls here fetch the users of a
 * collection, either shared by the current user or shared with the current user,
 * and pass the result to the callbacks.
 */
class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository {

    override suspend fun getUsersFromCollectionSharedByMe(
        noteBookId: String,
        collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Ids are appended as given, with no URL encoding, so a reserved character such as '/' or
        // '?' in an id would change the path. An empty id leaves an empty path segment.
        val url = StringBuilder("notebooks/").append(noteBookId)
            .append("/collections/").append(collectionId)
            .append("/share/private/users").toString()

        try {
            val response = getMethod(
                subUrl = url,
                block = {
                    setTimeout(UPLOAD_READ_TIMEOUT.milliseconds)
                }
            )
            // Both timestamps come from Ktor's GMTDate in epoch milliseconds, so this is the round
            // trip in milliseconds, e.g. 1500 - 1200 = 300.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // A DecryptedHttpResponse carries an encrypted body that has to go through
            // getBodyDecrypted. Any other response is read directly with Ktor's body(). Each
            // response body can be consumed only once.
            val responseBody = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted<UserListResponse>()
                }

                else -> {
                    response.body<UserListResponse>()
                }
            }
            // The last two positional arguments are always true and 100 for these calls.
            val successResponse = SuccessResponse(
                body = responseBody,
                responseCode = response.status.value,
                headers = response.headers,
                responseContentType = response.contentType(),
                responseTime = responseTime,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            // Any Exception thrown while building, sending or parsing the request ends up here, so
            // success is never called after a failure. Exceptions thrown inside the success
            // callback are caught here as well and are also reported through error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getUsersFromCollectionSharedToMe(
        collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Unlike the shared-by-me call, this path takes no notebook id.
        val url = StringBuilder("share/collections/").append(collectionId)
            .append("/users").toString()

        try {
            val response = getMethod(
                subUrl = url,
                block = {
                    setTimeout(UPLOAD_READ_TIMEOUT.milliseconds)
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            val responseBody = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted<UserListResponse>()
                }

                else -> {
                    response.body<UserListResponse>()
                }
            }
            val successResponse = SuccessResponse(
                body = responseBody,
                responseCode = response.status.value,
                headers = response.headers,
                responseContentType = response.contentType(),
                responseTime = responseTime,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
