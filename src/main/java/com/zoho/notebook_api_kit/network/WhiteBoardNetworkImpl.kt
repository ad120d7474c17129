/*
 * Wraps whiteboard sharing REST calls in a callback style for the repository interface. Each
 * method builds an endpoint path from the whiteboard id and sends it through an HTTP helper
 * inherited from BaseApiHelper. It parses the body with getBodyDecrypted and wraps the result,
 * with status, headers, content type and elapsed time, in a SuccessResponse. Any exception from
 * the request, the parsing or the success callback goes to NetworkUtil.handleException along with
 * the error callback. Paths under "share/whiteboards" cover boards shared to the caller, while
 * "whiteboards/{id}/share/private/users" serves GET, POST, PUT and DELETE on boards the caller
 * shares, with the HTTP verb choosing the action.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.WhiteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.WhiteboardResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The constructor parameters are not kept as properties; they are only handed to BaseApiHelper,
 * which supplies getMethod, postMethod, putMethod and deleteMethod.
 */
class WhiteBoardNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig) : BaseApiHelper(znApiConfig,httpClient),WhiteBoardNetworkRepository {

    /**
     * Fetches details of a board another user shared with the caller and delivers them as a
     * WhiteboardResponse through the success callback.
     */
    override suspend fun getDetailOfWhiteBoardSharedToMe(
        whiteBoardId: String,
        includeShareCreate: Boolean,
        success: suspend (SuccessResponse<WhiteboardResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        val endPointUrl = "share/whiteboards/${whiteBoardId}/details"

        try {
            val response: HttpResponse =
                getMethod(
                    endPoint = endPointUrl,
                ) {
                    Parameters.build {
                        // share_create is added only when the flag is true; with false the request
                        // carries no such query parameter at all, rather than share_create=false.
                        if (includeShareCreate){
                            parameter("share_create",includeShareCreate)
                        }
                    }
                }

            // Both timestamps are Ktor GMTDate values in epoch milliseconds, so the difference is
            // the round trip in ms; a request stamped 1000 and a response stamped 1250 give a
            // timeTaken of 250.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result : WhiteboardResponse = response.getBodyDecrypted()

            // isTransferCompleted and progress are fixed at true and 100 because the whole body
            // has already been read by this point; no method here reports partial progress.
            val successResponse = SuccessResponse(
                response = result,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100
            )

            // The callback runs inside the try block, so an exception thrown by the caller's own
            // success handler also lands in the catch block and is passed to
            // NetworkUtil.handleException with the error callback.
            success(successResponse)
        } catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Follows the same flow as getDetailOfWhiteBoardSharedToMe but targets the sharedetails
     * endpoint, and its empty builder lambda adds no query parameters.
     */
    override suspend fun getSharedDetailOfWhiteBoardSharedToMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<WhiteboardResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        val endPointUrl = "share/whiteboards/${whiteBoardId}/sharedetails"

        try {
            val response: HttpResponse =
                getMethod(
                    endPoint = endPointUrl,
                ) {  }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result : WhiteboardResponse = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                response = result,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100
            )

            success(successResponse)
        } catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Lists the users the caller has shared the board with; the path is the same one used by the
     * POST, PUT and DELETE calls below, so only the verb differs.
     */
    override suspend fun getUsersFromWhiteBoardSharedByMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        val endPointUrl = "whiteboards/${whiteBoardId}/share/private/users"

        try {
            val response: HttpResponse =
                getMethod(
                    endPoint = endPointUrl,
                ) { }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result : UserListResponse = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                response = result,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100
            )

            success(successResponse)
        } catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Lists the users of a board shared to the caller, using the share prefix rather than the
     * owner's whiteboards path.
     */
    override suspend fun getUsersFromWhiteBoardSharedToMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        val endPointUrl = "share/whiteboards/${whiteBoardId}/users"

        try {
            val response: HttpResponse =
                getMethod(
                    endPoint = endPointUrl,
                ) { }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result : UserListResponse = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                response = result,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100
            )

            success(successResponse)
        } catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Removes the given users from a board the caller shares by sending DELETE with a multipart
     * body, and parses the reply as a UserListResponse.
     */
    override suspend fun removeUsersFromWhiteBoardSharedByMe(
        whiteBoardId: String,
        emailIdList: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {

        val endPointUrl = "whiteboards/${whiteBoardId}/share/private/users"

        try {

            // Encodes the list as a JSON array of strings, so listOf("u1", "u2") becomes
            // ["u1","u2"]; an empty list becomes [] and is still sent.
            val jsonString = Json.encodeToString(emailIdList)

            val response: HttpResponse =
                deleteMethod(
                    endPoint = endPointUrl,
                ) {
                    Parameters.build {
                        // When sharedType is null, no shared_type parameter is added and only the
                        // body identifies what to remove.
                        sharedType?.let { type ->
                            parameter("shared_type", type)
                        }
                    }
                    // The JSON travels as a multipart form field named JSONString rather than as a
                    // raw JSON body; the POST and PUT calls use the same field name.
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                append("JSONString", jsonString)
                            },
                        ),
                    )
                }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result : UserListResponse = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                response = result,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100
            )

            success(successResponse)
        } catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Adds users to a board the caller shares by POSTing a serialized ShareUserListRequest to the
     * private users path, and parses the reply as a UserListResponse.
     */
    override suspend fun shareWhiteBoard(
        whiteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {

        val endPointUrl = "whiteboards/${whiteBoardId}/share/private/users"

        try {

            val response: HttpResponse =
                postMethod(
                    endPoint = endPointUrl,
                ) {
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                // Serialization happens inside the try block, so an encoding
                                // failure is caught and reported through the same exception path
                                // as a network failure.
                                append("JSONString", Json.encodeToString(shareUserListRequest))
                            },
                        ),
                    )
                }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result : UserListResponse = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                response = result,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100
            )

            success(successResponse)
        } catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Drops the caller's own access to a board shared to them with a bodiless DELETE; the reply is
     * parsed as the generic NetworkResponse rather than as a user list.
     */
    override suspend fun unShareWhiteBoardSharedToMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        val endPointUrl = "share/whiteboards/${whiteBoardId}"

        try {
            val response: HttpResponse =
                deleteMethod(
                    endPoint = endPointUrl,
                ) { }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result : NetworkResponse = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                response = result,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100
            )

            success(successResponse)
        } catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Changes an existing share through PUT on the same path that shareWhiteBoard POSTs to; unlike
     * that call, the reply is parsed as a NetworkResponse.
     */
    override suspend fun updateWhiteBoardSharedByMe(
        whiteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {

        val endPointUrl = "whiteboards/${whiteBoardId}/share/private/users"

        try {

            // The request object is encoded before putMethod is called, so a serialization error
            // reaches the catch block before any request is sent.
            val jsonString = Json.encodeToString(shareUserListRequest)

            val response: HttpResponse =
                putMethod(
                    endPoint = endPointUrl,
                ) {
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                append("JSONString", jsonString)
                            },
                        ),
                    )
                }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result : NetworkResponse = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                response = result,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100
            )

            success(successResponse)
        } catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }
}
