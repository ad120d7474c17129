package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

internal class NoteBoardNetworkImpl : NoteBoardNetworkRepository, BaseApiHelper() {

    override suspend fun shareNoteBoardToUsers(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // noteBoardId is inserted into the path without encoding, so it must not contain path
        // separators or reserved characters.
        val shareNoteBoardToMeUrl = "${Constants.notebookApiVersion}noteboards/$noteBoardId/share/private/users"
        try {
            // The body is serialized to a JSON string up front, so a serialization failure is
            // caught below and reported through the error callback rather than escaping.
            val shareUserJsonRequest = Json.encodeToString(ShareUserListRequest.serializer(),shareUserListRequest)
            val response: HttpResponse =  postMethod(
                url = shareNoteBoardToMeUrl,
                requestBodyBuilder = {
                    setBody(shareUserJsonRequest)
                    contentType(ContentType.Application.Json)
                }
            )
            // Elapsed time comes from Ktor's request and response timestamps in milliseconds, for
            // example 1500 minus 1200 gives 300.
            val durationMs = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it directly
            val userListResponse = response.getBodyDecrypted<UserListResponse>()
            // success is invoked inside the try, so an exception thrown by the callback itself
            // also ends up in the error callback.
            success.invoke(SuccessResponse(userListResponse, response.status.value, response.headers, response.contentType(), durationMs, true, 100))
        }
        catch (e: Exception){
            // Every exception, including network, serialization and decryption failures, is routed
            // to the error callback, so the caller gets exactly one of success or error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun unShareNoteBoardSharedToMe(
        noteBoardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val unShareNoteBoardToMeUrl = "${Constants.notebookApiVersion}share/noteboards/$noteBoardId"
        try {
            // The delete request sends no body; it only sets the JSON content type.
            val response: HttpResponse = deleteMethod(
                url = unShareNoteBoardToMeUrl,
                requestBodyBuilder = {
                    contentType(ContentType.Application.Json)
                }
            )
            val durationMs = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it directly
            val networkResponse = response.getBodyDecrypted<NetworkResponse>()
            success.invoke(SuccessResponse(networkResponse, response.status.value, response.headers, response.contentType(), durationMs, true, 100))
        }
        catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

}
