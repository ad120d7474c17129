package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository {

    override suspend fun shareCollection(
        noteBookId: String,
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend SuccessResponse<UserListResponse>.() -> Unit,
        error: suspend ErrorResponse.() -> Unit
    ) {
        try {
            // The notebook and collection IDs go into the path unescaped, so each must already be
            // a valid path segment.
            val url = "notebooks/$noteBookId/collections/$collectionId/share/private/users"
            val requestBody =
                Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)

            val response: HttpResponse = postMethod(url) { setBody(requestBody) }
            // Latency is the gap in milliseconds between request and response timestamps, e.g.
            // 1500 - 1200 gives 300.
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decrypted while the success object is built, so a decrypt or parse
            // failure is caught below and reaches error, never success.
            val successResponse = SuccessResponse(
                response.getBodyDecrypted<UserListResponse>(),
                response.status.value,
                response.headers,
                response.contentType(),
                latency,
                true,
                100
            )

            // success runs inside the try, so an exception thrown by the caller's own callback is
            // also routed to error.
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
    /**
     * Same request as shareCollection, but on the share path without a notebook ID.
     */
    override suspend fun shareCollectionByCoOwner(
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend SuccessResponse<UserListResponse>.() -> Unit,
        error: suspend ErrorResponse.() -> Unit
    ) {
        try {

            // Only the collection ID goes into this path.
            val url = "share/collections/$collectionId/share/private/users"
            val requestBody =
                Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)

            val response: HttpResponse = postMethod(url) { setBody(requestBody) }
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            val successResponse = SuccessResponse(
                response.getBodyDecrypted<UserListResponse>(),
                response.status.value,
                response.headers,
                response.contentType(),
                latency,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
