package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// updateNoteBoard builds the JSON body from the update model, sends it, decodes the
// response and reports success or failure through the given callbacks.
class NoteBoardNetworkImpl : BaseApiHelper(), NoteBoardNetworkRepository {
    override suspend fun updateNoteBoard(
        noteBoardId: String,
        updateNoteBoardModel: UpdateNoteBoardModel,
        success: (suspend (SuccessResponse<NoteBoardModel>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        // Any exception from encoding, the request or decryption lands in handleException, so
        // success is only called with a fully decoded model.
        try {
            val requestBody = buildJsonObject {
                // Every field is optional: a null property is left out of the body rather than
                // sent as JSON null, so the server only sees fields being changed.
                updateNoteBoardModel.name?.let { put("name", it) }
                
                // Zero is treated as "not set", so a modified time of exactly 0 is never sent; any
                // nonzero value, negatives included, is sent.
                if (updateNoteBoardModel.modifiedTimeLong != 0L) {
                    put("modified_time_long", JsonPrimitive(updateNoteBoardModel.modifiedTimeLong))
                }

                updateNoteBoardModel.backgroundColor?.let { put("background_color", it) }

                updateNoteBoardModel.boardCoverId?.let { put("board_cover_id", it) }

                updateNoteBoardModel.favorite?.let { put("favorite", it) }
            }.toString()
            val httpResponse = putMethod("noteboards/$noteBoardId") { setBody(requestBody) }
            // Latency is the gap between request and response timestamps in milliseconds, e.g.
            // 1500 − 1200 gives 300.
            val responseLatency = (httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp)
            val data = httpResponse.getBodyDecrypted<NoteBoardModel>()
            val successResponse = SuccessResponse(
                data,
                httpResponse.status.value,
                httpResponse.headers,
                httpResponse.contentType(),
                responseLatency,
                true,
                100
            )
            success(successResponse)
        }catch (e : Exception){
            NetworkUtil.handleException(e, error)
        }
    }

}
