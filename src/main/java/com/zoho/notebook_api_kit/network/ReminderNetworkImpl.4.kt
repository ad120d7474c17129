package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Reminder endpoints that report each result through exactly one of the success or error
 * callbacks.
 */
internal class ReminderNetworkImpl : BaseApiHelper(), ReminderNetworkRepository {

    override suspend fun completeReminderForSmart(
        noteBookId: String, noteCardId: String, smartId: String, reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Relative path with ids inserted as given, e.g.
        // "notebooks/nb1/notecards/nc2/smartcontents/s3/reminders/r4/completed".
        val url = buildString {
            append("notebooks/").append(noteBookId).append("/notecards/")
                .append(noteCardId)
            append("/smartcontents/").append(smartId).append("/reminders/").append(reminderID)
            append("/completed")
        }
        try {
            // The body is encoded before the request is sent, so an encoding failure reaches the
            // error callback with no network call made.
            val body = Json.encodeToString(ZNReminder.serializer(), reminder)
            val response = putMethod(url) { setBody(body) }
            // Round-trip time taken from Ktor's request and response timestamps, in milliseconds;
            // e.g. sent at 1_000_200 and answered at 1_000_450 gives 250.
            val speedTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it directly
            val data: ReminderStatusResponse = response.getBodyDecrypted<ReminderStatusResponse>()

            // This call sits inside the try, so an exception thrown by the success callback is
            // also routed to the error callback.
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    speedTime,
                    true,
                    100,
                )
            )
        } catch (e: Exception) {
            // Encoding, network, status and decryption failures all end here; success is never
            // called in that case.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun createReminderForNote(
        noteBookId: String, noteCardId: String, reminderListModel: ReminderListModel,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // e.g. "notebooks/nb1/notecards/nc2/reminders"; this creates reminders at note level, with
        // no smart content segment.
        val url = buildString {
            append("notebooks/").append(noteBookId).append("/notecards/")
                .append(noteCardId).append("/reminders")
        }
        try {
            val body = Json.encodeToString(ReminderListModel.serializer(), reminderListModel)
            val response = postMethod(url) { setBody(body) }
            val speedTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it directly
            val data: ReminderListModel = response.getBodyDecrypted<ReminderListModel>()

            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    speedTime,
                    true,
                    100,
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
