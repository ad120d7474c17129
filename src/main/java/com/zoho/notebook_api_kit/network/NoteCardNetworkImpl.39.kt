package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.OrgShareModel
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Each call reports through exactly one of the success or error callbacks.
 */
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

   

    override suspend fun updateNoteSharedToMe(
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Ids are interpolated unescaped into the path, so they must not contain slashes.
        val urLString = "share/notecards/$noteCardId"
        try {
            val json = Json.encodeToString(UpdateOrPushNoteRequest.serializer(), noteRequest)
            // The encryption id travels as a header on the request so the server and the
            // decrypting reader agree on which attachment key applies.
            val response = putMethod(urLString, body = { setBody(json); headers { header("X-ENCRYPTION-ID", attachment) } })
            // Elapsed milliseconds between request send and response receipt as recorded by Ktor;
            // used only for reporting, never for control flow.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Body is read from the decrypted text when the response was encrypted
            val finalResponse = SuccessResponse(
                response.getBodyDecrypted<ZNNoteCard>(),
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )

            // Called only after the body has decoded, so a malformed response ends in the error
            // callback, never in both.
            success.invoke(finalResponse)
        } catch (e: Exception) {
            // Any failure, from serialization to network or decryption, is routed to the error
            // callback instead of propagating; success is not called afterwards.
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun updateNoteToOrgByMe(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val urLString = "notebooks/$notebookId/notecards/$noteCardId/share"
        try {
            val json = Json.encodeToString(OrgShareModel.serializer(), orgShareModel)
            // PATCH sends only the share model fields; no encryption header is added here, unlike
            // the shared-to-me update.
            val response = patchMethod(
                url = urLString,
                body = {
                    setBody(json)
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Body is read from the decrypted text when the response was encrypted
            val finalResponse = SuccessResponse(
                response.getBodyDecrypted<OrgShareModel>(),
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            success.invoke(finalResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

   

}
