package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.AppVersionDetailResponse
import com.zoho.notebook_api_kit.response.CollaboratorsResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.Parameters
import io.ktor.http.contentType

// Each call fetches data from the server, decodes the (possibly decrypted) response body
// and passes the result to the success callback, or passes any failure to the error callback.
public class NetworkImpl : BaseApiHelper(), NetworkRepository {
    override suspend fun getAppVersionDetail(
        appId: String,
        platform: String,
        appVersion: String,
        locale: String?,
        includeChangeLog: Boolean,
        success: suspend (SuccessResponse<AppVersionDetailResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response =
                getMethod("common/app/version/details") {
                    Parameters.build {
                        parameter("app_id", appId)
                        parameter("platform", platform)
                        parameter("app_version", appVersion)
                        parameter("include_changelog", includeChangeLog)
                    }
                }
            // Ktor timestamps are in milliseconds, so a request sent at 1000 and answered at 1250
            // gives 250. This is taken before the body is decrypted and decoded, so decode time is
            // not counted.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // If the body cannot be decrypted or parsed into the response type, this throws and
            // success is never called.
            val body = response.getBodyDecrypted<AppVersionDetailResponse>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (exception: Exception) {
            // Failures in the request, in decoding, or thrown by the success callback itself all
            // reach the error callback, because the success call sits inside this try.
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun getCollaborators(
        success: suspend (SuccessResponse<CollaboratorsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // This request sends no query parameters.
            val response = getMethod("share/collaborators") { }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val body = response.getBodyDecrypted<CollaboratorsResponse>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }
}
