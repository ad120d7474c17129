package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.OrgShareModel
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    /**
     * Posts the user share list for the note card at noteCardId; noteCardId is placed into the
     * path unescaped.
     */
    override suspend fun shareNoteByCoOwner(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        try {
            val url =
                "share/notecards/$noteCardId/share/private/users"
            // The request is serialized up front so a serialization failure is caught below and
            // reported through error, not thrown to the caller.
            val body = Json.encodeToString(shareUserListRequest)
            val response = postMethod(url, body = {
                setBody(body)
            }) // response is @Decrypted if requires encryption

            // Request-to-response time in the units of the timestamps, e.g. 1000 sent and 1250
            // received gives 250; this is measured even when the body later fails to decode.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<UserListResponse>()
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100,
                )
            )
        } catch (e: Exception) {
            // Any exception, including a failed decrypt or decode, goes to error, so exactly one
            // of success or error is invoked per call.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same flow as shareNoteByCoOwner, but shares with the organisation and returns the decoded
     * OrgShareModel.
     */
    override suspend fun shareNoteToOrgByCoOwner(
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        try {
            val url =
                "share/notecards/$noteCardId/share/org"
            val body = Json.encodeToString(orgShareModel)
            val response = postMethod(url, body = {
                setBody(body)
            }) // response is @Decrypted if requires encryption

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<OrgShareModel>()
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100,
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
