package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

/**
 * Network implementation of the note board operations.
 *
 * @see NoteBoardNetworkRepository
 */
internal class NoteBoardNetworkImpl : BaseApiHelper(), NoteBoardNetworkRepository {
    
    /**
     * Success and failure are reported only through the callbacks; the function itself returns
     * Unit.
     */
    override suspend fun removeUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        return try {
            // The ids are interpolated unescaped into the path, so they must not contain slashes
            // or other characters that change the route.
            val endpoint = "noteboards/$noteBoardId/share/private/users"
            
            // A DELETE that carries a JSON body listing the emails to remove, plus the optional
            // shared type.
            val response: HttpResponse = deleteMethod(
                endpoint = endpoint,
                body = {
                    setBody(RemoveUsersRequest(emailIds = emailIds, sharedType = sharedType))
                }
            )
            
            // Elapsed time comes from Ktor's request and response timestamps, in milliseconds; a
            // request sent at 1000 and answered at 1250 gives 250.
            val durationMs = response.responseTime.timestamp - response.requestTime.timestamp
            
            // Decrypted responses are parsed from their decrypted text, others from the body
            val parsedResponse = response.getBodyDecrypted<UserListResponse>()
            
            // Create response object and invoke success callback
            val responseObj = SuccessResponse(
                data = parsedResponse,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                durationMs = durationMs,
                true,
                100
            )
            // Only reached when sending and parsing both succeeded; any exception skips this
            // callback and goes to the error callback instead.
            success(responseObj)
        } catch (e: Exception) {
            // Handle API and serialization errors
            NetworkUtil.handleException(e, error)
        }
    }
    
    override suspend fun reorderBoardList(
        noteBoardId: String,
        boardListId: String,
        preCursorNoteBoardId: String?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        return try {
            val endpoint = "noteboards/${noteBoardId}/boardlists/${boardListId}/reorder"
            
            // A null preCursorNoteBoardId is still sent in the body; the server decides where a
            // list without a predecessor goes.
            val response: HttpResponse = putMethod(
                endpoint = endpoint,
                body = {
                    setBody(ReorderRequest(preCursorNoteBoardId = preCursorNoteBoardId))
                }
            )
            
            val durationMs = response.responseTime.timestamp - response.requestTime.timestamp
            
            // Decrypted responses are parsed from their decrypted text, others from the body
            val parsedResponse = response.getBodyDecrypted<NoteBoardInsideListResponse>()
            
            // The two positional arguments after durationMs are always true and 100 for this call.
            val responseObj = SuccessResponse(
                data = parsedResponse,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                durationMs = durationMs,
                true,
                100
            )
            
            success(responseObj)
        } catch (e: Exception) {
            // Handle API and serialization errors
            NetworkUtil.handleException(e, error)
        }
    }
}
