package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

// Suspend overrides that enable email-in and fetch the blocked-user list,
// each posting or getting a request, decoding the body and passing the result on.
class UserProfileNetworkImpl: BaseApiHelper(), UserProfileRepository {

    override suspend fun enableEmailIn(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = postMethod("userprofile/emailin") { }
            // Round-trip time in milliseconds, taken from the client's request and response
            // timestamps. For example, a request sent at 1000 and answered at 1250 gives 250.
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            val responseObj = response.getBodyDecrypted<NetworkResponse>()
            // The success callback runs inside the try, so an exception thrown by the caller's own
            // handler also reaches handleException and the error callback.
            success(
                SuccessResponse(
                    responseObj,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            // Every exception, whether from the network, decoding or the callback, ends here
            // instead of propagating to the caller.
            NetworkUtil.handleException(
                ex,
                error,
            )
        }
    }

    override suspend fun getBlockedUsers(
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("userprofile/share/user/block") { }
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoding can throw after the request has succeeded. In that case the error callback
            // runs, and success never does.
            val responseObj = response.getBodyDecrypted<UserListResponse>()
            success(
                SuccessResponse(
                    responseObj,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(
                ex,
                error,
            )
        }
    }

}
