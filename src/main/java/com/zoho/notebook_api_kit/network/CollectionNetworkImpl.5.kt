package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.http.contentType

class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository {

    /**
     * Exactly one of success or error is invoked per call, except when error is raised while
     * handling the exception.
     */
    override suspend fun getShareDetailsOfCollectionSharedToMe(
        collectionId: String,
        success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response =
                getMethod("share/collections/$collectionId/sharedetails") { parameter("include", "sharedto") }
            // Elapsed time in milliseconds between request and response as recorded by Ktor, e.g.
            // request at 1000 and response at 1250 gives 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val responseBody = response.getBodyDecrypted<PrivateSharedUserResponse>()
            val responseObj = SuccessResponse(
                body = responseBody,
                code = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTime = responseTime,
                success = true,
                progressPercentage = 100
            )
            success.invoke(responseObj)
        } catch (e: Exception) {
            // Any exception thrown by the request, decryption or the success callback itself is
            // routed to error, so a failure inside success can also reach error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getSharedNoteGroupDetail(
        collectionId: String,
        includeShareCreate:Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response =
                getMethod("share/collections/$collectionId/details"){ parameter("include", if(includeShareCreate) "sharedcreate" else "") }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val responseBody = response.getBodyDecrypted<ZNNoteCard>()
            val responseObj = SuccessResponse(
                body = responseBody,
                code = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTime = responseTime,
                success = true,
                progressPercentage = 100
            )
            success.invoke(responseObj)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }


}
