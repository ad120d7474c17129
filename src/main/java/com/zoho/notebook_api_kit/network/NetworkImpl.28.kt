package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.WriterResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Provides implementation of [NetworkRepository]
 */
class NetworkImpl(): BaseApiHelper(),NetworkRepository {

    /**
     * Download file from server
     * @param credentialKey Valid unique key to get test level access from the test environment only,pass empty when credentialKey is not required
     * @param url Url get the file
     * @param success Response of type [DecryptedHttpResponse] confirms success
     * @param error Response of type [ErrorResponse] related to failure
     */

    override suspend fun downloadFile(
        credentialKey: String,
        url: String,
        success: suspend (DecryptedHttpResponse) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        try {
            // Unlike the save calls, this passes a full url rather than a resourcePath, flagged
            // with isLocalUrl = true.
            val response = getMethod(url,isLocalUrl = true){
                contentType(ContentType.Any)
            }
            // Only a DecryptedHttpResponse reaches success; any other response is wrapped in
            // ErrorResponse and passed to error.
            if (response is DecryptedHttpResponse)
            {
                success(response)
            }
            else
            {
                error(ErrorResponse(response = response))
            }
        } catch (e: Exception) {
            // Exceptions thrown inside the success or error callbacks are also caught here, so
            // error can run after success has already been called.
            NetworkUtil.handleException(e, error)
        }
    }
}
