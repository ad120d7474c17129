package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Suspend functions that remove users from notebook shares and report the outcome
// through the success and error callbacks.
class NoteBookNetworkImpl : BaseApiHelper(), NoteBookNetworkRepository {
    
        //Shared Notebook - Private - Users
    
        override suspend fun removeUsersFromNotebookSharedByMe(notebookId: String, emailIdList: List<String>, sharedType: String?, success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
            try {
                // The email list goes in a JSON body even though this is a DELETE, so the content
                // type must be set to JSON alongside it.
                val response = "notebooks/$notebookId/share/private/users".deleteMethod(
                    builder = {
                        sharedType?.let {
                            // The shared type query parameter is added only when a value is given;
                            // a null sharedType sends no parameter at all.
                            parameter(ApiParams.SHARED_TYPE, it)
                        }
                        setBody(
                            hashMapOf(ApiParams.EMAIL_ID to emailIdList).toJsonElement()
                        )
                        contentType(ContentType.Application.Json)
                    }
                )
                // Elapsed time in milliseconds between sending the request and receiving the
                // response, e.g. a request sent at 1000 and answered at 1250 gives 250.
                val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
                // The success flag is always true and the progress value always 100 here, since
                // this point is reached only after a response arrives.
                success(
                    SuccessResponse(
                        response.getBodyDecrypted<UserListResponse>(),
                        response.status.value,
                        response.headers,
                        response.contentType(),
                        responseTime,
                        true,
                        100
                    )
                )
            } catch (e: Exception) {
                // Any failure, including an error thrown while decoding the body or inside the
                // success callback, is passed to the error callback instead of being rethrown.
                NetworkUtil.handleException(e, error)
            }
        }
    
        /**
         * Sends the same request to the same path as removeUsersFromNotebookSharedByMe, so changes
         * to one should be mirrored in the other.
         */
        override suspend fun removeUserFromPrivateSharedNotebook(notebookId: String, emailIdList: List<String>, sharedType: String?, success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
            try {
                val response = "notebooks/$notebookId/share/private/users".deleteMethod(
                    builder = {
                        sharedType?.let {
                            parameter(ApiParams.SHARED_TYPE, it)
                        }
                        setBody(
                            hashMapOf(ApiParams.EMAIL_ID to emailIdList).toJsonElement()
                        )
                        contentType(ContentType.Application.Json)
                    }
                )
                val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
                success(
                    SuccessResponse(
                        response.getBodyDecrypted<UserListResponse>(),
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
