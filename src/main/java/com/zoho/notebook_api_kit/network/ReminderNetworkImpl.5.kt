package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Posts reminders for shared note cards and their smart contents. Every failure is routed to the
 * error callback, and errors are never thrown to the caller.
 */
class ReminderNetworkImpl : BaseApiHelper(), ReminderNetworkRepository {

    override suspend fun createReminderForSharedNote(
        noteCardId: String,
        reminderListModel: ReminderListModel,
        success: suspend (response: SuccessResponse<ReminderListModel?>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit
    ) {
        val endPoint = "share/notecards/$noteCardId/reminders"
        try {
            // The model is encoded before the request is built, so a serialization failure lands
            // in the same catch as network failures.
            val requestBody = Json.encodeToString(reminderListModel)
            val response = postMethod(url = endPoint, body = { requestBody })
            // Round-trip time in milliseconds, taken from the Ktor request and response
            // timestamps. For example, 1500 - 1200 gives 300.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the call body
            val networkBody = response.getBodyDecrypted<ReminderListModel>()
            val headers = response.headers
            // The body may be null when decoding yields nothing. It is still reported as success,
            // with the HTTP status passed along unchanged.
            success(SuccessResponse(networkBody, response.status.value, headers, response.contentType(), responseTime, true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun createReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderListModel: ReminderListModel,
        success: suspend (response: SuccessResponse<ReminderListModel?>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit
    ) {
        // The path is share/notecards/{noteCardId}/smartcontents/{smartId}/reminders. The ids are
        // inserted without encoding.
        val endPoint = StringBuilder().apply {
            append("share/notecards/")
            append(noteCardId)
            append("/smartcontents/")
            append(smartId)
            append("/reminders")
        }.toString()
        try {
            val requestBody = Json.encodeToString(reminderListModel)
            val response = postMethod(url = endPoint, body = { requestBody })
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val networkBody = response.getBodyDecrypted<ReminderListModel>()
            val headers = response.headers
            success(SuccessResponse(networkBody, response.status.value, headers, response.contentType(), responseTime, true, 100))
        } catch (exception: Exception) {
            // Any Exception from encoding, the call or decryption is converted here into an
            // ErrorResponse for the callback.
            NetworkUtil.handleException(exception, error)
        }
    }
}
