package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.AccountStatusResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportPasswordResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

// Suspend calls that fetch the user account status and the user export password,
// decode the response and pass it to the success or error handler.
class UserProfileNetworkImpl : BaseApiHelper(), UserProfileRepository {

    /**
     * Both paths are relative and are sent through getMethod without query parameters.
     */
    companion object {
        private const val USER_PROFILE_ACCOUNTS_STATUS = "userprofile/accounts/status"
        private const val USER_PROFILE_EXPORT_PASSWORD = "userprofile/exportpassword"
    }

    override suspend fun getUserAccountStatus(
        success: suspend (SuccessResponse<AccountStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(USER_PROFILE_ACCOUNTS_STATUS) {}
            // Elapsed time is the response timestamp minus the request timestamp, in milliseconds
            // of the client clock; for example 1500 minus 1200 gives 300.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it as is
            val body = response.getBodyDecrypted<AccountStatusResponse>()
            // The success handler runs only after the body has been decoded, so it never receives
            // a partly read response.
            success(SuccessResponse(body, response.status.value, response.headers,
                response.contentType(), responseTime, true, 100))
        }catch (e: Exception) {
            // Any failure, including a network error or a body that cannot be decoded, goes to the
            // error handler instead of being thrown, and success is then not called.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getUserExportPassword(
        success: suspend (SuccessResponse<ExportPasswordResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(USER_PROFILE_EXPORT_PASSWORD) {}
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it as is
            val body = response.getBodyDecrypted<ExportPasswordResponse>()
            // Built the same way as in getUserAccountStatus, with the same fixed last two values.
            success(SuccessResponse(body, response.status.value, response.headers,
                response.contentType(), responseTime, true, 100))
        }catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
