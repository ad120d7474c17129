package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

// Collection network calls: removing note cards from a collection, and removing users from a collection
// by co-owner. Both post or delete a request, decode the reply and pass the result to a success or
// error callback.
class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository {

    override suspend fun removeNoteCardsFromCollection(
        noteBookId: String,
        collectionId: String,
        noteCardIds: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "notebooks/$noteBookId/notecards/opts/collections/$collectionId/remove"
        try {
            // Each id is written as it stands, comma-and-space separated, with no quotes added, so
            // the body is a JSON array only if every id is already a valid JSON value. An empty
            // list sends "[]".
            val noteCardIdsJson = "[${noteCardIds.joinToString()}]"
            val response = postMethod(url) { setBody(noteCardIdsJson) }
            // Time between sending the request and receiving the reply
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decoded before success is called, so a reply that fails to decode
            // reaches the error callback instead.
            val data = response.getBodyDecrypted<NetworkResponse>()

            success.invoke(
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
            // Any exception thrown inside the try goes to the error callback, including one thrown
            // by the success callback itself.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun removeUsersFromCollectionByCoOwner(
        collectionId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "share/collections/$collectionId/share/private/users"
        try {
            // Unlike the note card body, each email is quoted and escaped here, so an empty list
            // gives "[]" and ["a@x"] gives a real JSON array of strings.
            val emailIdsJson = Json.encodeToString(ListSerializer(String.serializer()), emailIds)
            val response = deleteMethod(url) {
                // The JSON array travels as a single query parameter on a DELETE, not as a body.
                parameter("user_email_ids", emailIdsJson)
                // When sharedType is null, shared_type is left out of the request entirely rather
                // than sent empty.
                if (sharedType != null) {
                    parameter("shared_type", sharedType)
                }
            }
            // Time between sending the request and receiving the reply
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<UserListResponse>()

            success.invoke(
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
