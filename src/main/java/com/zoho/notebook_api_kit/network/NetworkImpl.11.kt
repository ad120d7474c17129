package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

/**
 * Requests that fetch the Evernote and Google Keep migration status, reporting
 * the result to the supplied success or error callbacks.
 */
class NetworkImpl(
) : BaseApiHelper(), NetworkRepository {

    override suspend fun getEvernoteMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod(
                endPoint = "migrate/evernote/status"
            ) {}

            // Elapsed time in milliseconds between sending the request and receiving the response,
            // e.g. a request at 1000 and a response at 1250 gives 250.
            val timeRequired = response.responseTime.timestamp - response.requestTime.timestamp
            val statusCode = response.status.value

            // Decoding happens before success is called, so a body that fails to decrypt or parse
            // reaches the error callback instead.
            val responseBody: MigrationStatusResponse = response.getBodyDecrypted()

            success(
                SuccessResponse(
                    data = responseBody,
                    statusCode = statusCode,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeRequired = timeRequired,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // This catches failures from the request, from decoding, and from the success callback
            // itself, because that callback also runs inside this try.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getGoogleKeepMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Same flow as the Evernote request, only the endpoint differs.
            val response: HttpResponse = getMethod(
                endPoint = "migrate/keep/status"
            ) {}

            val timeRequired = response.responseTime.timestamp - response.requestTime.timestamp
            val statusCode = response.status.value

            val responseBody: MigrationStatusResponse = response.getBodyDecrypted()

            success(
                SuccessResponse(
                    data = responseBody,
                    statusCode = statusCode,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeRequired = timeRequired,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
