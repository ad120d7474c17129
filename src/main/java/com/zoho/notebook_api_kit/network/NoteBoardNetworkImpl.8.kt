package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MoveBoardRequestModel
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

// Network calls that fetch the users a note board is shared with and that move resources between board lists.
class NoteBoardNetworkImpl: BaseApiHelper(),
    NoteBoardNetworkRepository {


    override suspend fun getUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The board id is inserted into the path as is, without URL encoding.
        val path = "noteboards/$noteBoardId/share/private/users"

        // Any Exception, including a failure to decode the body, is routed to the error callback;
        // success is invoked only after the body decodes.
        try {

            val response = getMethod(
                apiPath = path
            ) { }

            // Both timestamps are Ktor GMTDate values in epoch milliseconds, so the difference is
            // the round trip in ms, e.g. 1500 - 1200 = 300.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            val responseBody: UserListResponse = response.getBodyDecrypted()

            success.invoke(
                SuccessResponse(
                data = responseBody,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTimeMillis = responseTime,
                isSuccess = true,
                100
            )
            )


        }catch (throwable: Exception){

            // An exception thrown inside the success callback is also caught here and reported
            // through error, so a caller can see both callbacks fire.
            NetworkUtil.handleException(
                throwable,
                error
            )

        }
    }

    override suspend fun moveBoardListResources(
        noteBoardId: String,
        boardListId: String,
        moveBoardRequestModel: MoveBoardRequestModel?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val PATH = "noteboards/$noteBoardId/boardlists/$boardListId/resources/move"

        try {

            // A null model is still sent: the nullable serializer turns it into the JSON literal
            // null rather than skipping the body.
            val moveBoardRequestModelString = Json.encodeToString(
                MoveBoardRequestModel.serializer().nullable, moveBoardRequestModel
            )

            val response = putMethod(
                apiPath = PATH
            ) {
                // The body is the pre-encoded JSON string, so the request content type is not
                // derived from a serializer here.
                setBody(moveBoardRequestModelString)
            }

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            val responseBody = response.getBodyDecrypted<NoteBoardInsideListResponse>()

            success.invoke(
                SuccessResponse(
                data = responseBody,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTimeMillis = responseTime,
                isSuccess = true,
                100
            )
            )



        }catch (throwable: Exception){

            NetworkUtil.handleException(
                throwable,
                error
            )

        }
    }


}
