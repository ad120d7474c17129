package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.contentType

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Reminder endpoints that mark a reminder read on a note card's smart content, once for shared
 * cards and once for cards inside a notebook. Each reports through exactly one callback: success,
 * or error through NetworkUtil.handleException.
 */
class ReminderNetworkImpl : BaseApiHelper(), ReminderNetworkRepository {
    override suspend fun markReminderForSharedSmartAsRead(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // The shared path has no notebook segment; ids are inserted as given, without URL
        // encoding.
        val path = "share/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID/read"
        try {
            // The full reminder is sent as the PUT body, not only the read flag.
            val reminderJSON = Json.encodeToString(reminder)
            val response = putMethod(path, requestBody = { body = reminderJSON })
            // Elapsed milliseconds between request and response, e.g. 1700 - 1500 gives 200,
            // reported as responseTime.
            val elapsedTime = response.responseTime.timestamp - response.requestTime.timestamp
            // A decrypted response must be decoded from its decrypted text; response.body() would
            // see the encrypted payload.
            val responseObj: ReminderStatusResponse = if (response is DecryptedHttpResponse) {
                val decrypted = (response as DecryptedHttpResponse).getDecryptedBodyAsText()
                try {
                    // Unknown keys are ignored so extra fields in the decrypted JSON do not fail
                    // decoding of ReminderStatusResponse.
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(ReminderStatusResponse.serializer(), decrypted)
                } catch (e: Exception) {
                    // Rethrown with the target type name and the cause kept, so the outer catch
                    // passes a descriptive failure to error.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ReminderStatusResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body()
            }
            val successResponse = SuccessResponse<ReminderStatusResponse>(
                data = responseObj,
                status = response.status.value,
                headers = response.headers,
                type = response.contentType(),
                responseTime = elapsedTime,
                success = true,
                percent = 100
            )
            // Called inside the try, so an exception thrown by the success callback itself is also
            // routed to error.
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun markReminderForSmartAsRead(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // Same resource as the shared variant, but nested under the notebook id.
        val path = buildString {
            append("notebooks/")
            append(noteBookId)
            append("/notecards/")
            append(noteCardId)
            append("/smartcontents/")
            append(smartId)
            append("/reminders/")
            append(reminderID)
            append("/read")
        }
        try {
            val reminderJSON = Json.encodeToString(reminder)

            val response = putMethod(path, requestBody = { body = reminderJSON })
            val elapsedTime = response.responseTime.timestamp - response.requestTime.timestamp
            val responseObj: ReminderStatusResponse = if (response is DecryptedHttpResponse) {
                val decrypted = (response as DecryptedHttpResponse).getDecryptedBodyAsText()
                try {
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(ReminderStatusResponse.serializer(), decrypted)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ReminderStatusResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body()
            }
            val successResponse = SuccessResponse<ReminderStatusResponse>(
                data = responseObj,
                status = response.status.value,
                headers = response.headers,
                type = response.contentType(),
                responseTime = elapsedTime,
                success = true,
                percent = 100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
