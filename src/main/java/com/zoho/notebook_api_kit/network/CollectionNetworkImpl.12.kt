package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Collection share update calls that put a user list and then decode the response body.
class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository {

    override suspend fun updateCollectionByCoOwner(collectionId: String, shareUserListRequest: ShareUserListRequest, success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        val url = "share/collections/$collectionId/share/private/users"
        try {
            // The request is encoded to a JSON string before the call. An encoding failure is
            // therefore caught below and reported through error, and no request is sent.
            val jsonBody = Json.encodeToString(shareUserListRequest)
            val response = putMethod(url, request = {
                setBody(jsonBody)
            })
            // Duration is in the same units as the Ktor timestamps: the response timestamp minus
            // the request timestamp. For example, 1500 - 1200 gives 300.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // A response from BaseApiHelper may arrive as a DecryptedHttpResponse, whose payload
            // must go through getBodyDecrypted with an explicit serializer. Any other response is
            // decoded directly through Ktor's body().
            val result = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted(deserializer = UserListResponse.serializer())
            } else {
                response.body<UserListResponse>()
            }
            success(SuccessResponse(result,response.status.value,response.headers,response.contentType(),duration,true,100))
        } catch (e: Exception) {
            // Any exception from encoding, the PUT or decoding goes to the error callback instead
            // of propagating. Because the catch wraps the success call, an exception thrown inside
            // success also ends up here.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateCollectionSharedByMe(noteBookId:String,collectionId: String, shareUserListRequest: ShareUserListRequest, success: suspend (SuccessResponse<NetworkResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        val url = "notebooks/$noteBookId/collections/$collectionId/share/private/users"
        try {
            val jsonBody = Json.encodeToString(shareUserListRequest)
            val response = putMethod(url, request = {
                setBody(jsonBody)
            })
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // This follows the same decrypted-or-plain decoding as the co-owner update, but it
            // expects a NetworkResponse instead of a user list.
            val result = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted(deserializer = com.zoho.notebook_api_kit.response.NetworkResponse.serializer())
            } else {
                response.body<com.zoho.notebook_api_kit.response.NetworkResponse>()
            }
            success(SuccessResponse(result,response.status.value,response.headers,response.contentType(),duration,true,100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
