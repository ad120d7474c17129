package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.AppVersionListResponse
import com.zoho.notebook_api_kit.response.AppVersionResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

class NetworkImpl : NetworkRepository, BaseApiHelper() {

        override suspend fun getAppVersion(
            appId: String, platform: String, success: suspend (SuccessResponse<AppVersionResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
        ) {
            try {
                val res = getMethod(
                    url = "common/app/version", 
                    paramsCallback = { param(ApiConstants.APP_ID_QUERY, appId);param(ApiConstants.PLATFORM_QUERY, platform) })
                success(
                    SuccessResponse(
                        response = res.getBodyDecrypted<AppVersionResponse>(),
                        status = res.status.value,
                        headers = res.headers,
                        contentType = res.contentType(),
                        durationMillis = res.responseTime.timestamp - res.requestTime.timestamp,
                        true,
                        100
                    )
                )
            } catch (e: Exception) {
                // Failures while requesting, decoding the body, or running the success callback
                // itself all end up here and are passed to error.
                NetworkUtil.handleException(e, error)
            }
        }
        
        // Only appId and platform are sent as query parameters.
        override suspend fun getAppVersionChanges(
            appId: String, platform: String, appVersion: String, locale: String, success: suspend (SuccessResponse<AppVersionListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
        ) {
            try {
                val res = getMethod(
                    url = "common/app/versions", 
                    paramsCallback = { param(ApiConstants.APP_ID_QUERY, appId);param(ApiConstants.PLATFORM_QUERY, platform) })
                success(
                    SuccessResponse(
                        response = res.getBodyDecrypted<AppVersionListResponse>(),
                        status = res.status.value,
                        headers = res.headers,
                        contentType = res.contentType(),
                        durationMillis = res.responseTime.timestamp - res.requestTime.timestamp,
                        true,
                        100
                    )
                )
            } catch (e: Exception) {
                // As in getAppVersion, a throw from the success callback is routed to error too,
                // so both callbacks may run for one call.
                NetworkUtil.handleException(e, error)
            }
        }
}
