package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.TweetDataList
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

class NetworkImpl : BaseApiHelper(), NetworkRepository {
    override suspend fun getLatestTweets(
        success: suspend (SuccessResponse<TweetDataList>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val tt: HttpResponse =
                getMethodNoAuth("https://notes.example/api/v1/socialsites/twitter/notebooktweets") {
                    isMultipart = false
                }
            // Round-trip time in milliseconds from Ktor's request and response timestamps; a
            // request stamped 1000 and a response stamped 1250 gives 250.
            val time = tt.responseTime.timestamp - tt.requestTime.timestamp
            // Decodes the body, decrypting it first when the response is encrypted
            val dataList = tt.getBodyDecrypted<TweetDataList>()
            val successResponse = SuccessResponse(
                dataList,
                tt.status.value,
                tt.headers,
                tt.contentType(),
                time,
                true,
                100
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            // Failures in the request, in decoding, or thrown by the success callback itself all
            // land here, so error can run after success has started.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Unlike the tweet call, this uses getMethod with a relative path.
            val tt: HttpResponse = getMethod("migrate/check") {
                isMultipart = false
            }
            val time = tt.responseTime.timestamp - tt.requestTime.timestamp
            // Decodes the body, decrypting it first when the response is encrypted
            val dataList = tt.getBodyDecrypted<MigrationStatusResponse>()
            val successResponse = SuccessResponse(
                dataList,
                tt.status.value,
                tt.headers,
                tt.contentType(),
                time,
                true,
                100
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            // As above, an exception thrown inside success is also reported through error.
            NetworkUtil.handleException(e, error)
        }
    }
}
