package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

// Suspending calls that send an updated reminder to the server and hand the decoded result or the failure to the caller's callbacks.
class ReminderNetworkImpl : BaseApiHelper(), ReminderNetworkRepository {

    /**
     * Sends a PUT with the reminder as JSON to the shared note card path.
     */
    override suspend fun updateReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Path of the shared variant, which carries no notebook id, unlike the notebook-scoped one
        // below.
        val url = "share/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID"

        try {
            val jsonBody = Json.encodeToString(ZNReminder.serializer(), reminder)
            val resp = putMethod(url) { setBody(jsonBody) }
            // Round-trip time in milliseconds taken from the client's request and response
            // timestamps, e.g. a request at 1000 answered at 1250 gives 250.
            val executionTime = resp.responseTime.timestamp - resp.requestTime.timestamp

            // Decrypted responses are decoded from their plain text, others through the client's body conversion
            val parsed = resp.getBodyDecrypted<ZNReminder>()

            // The success callback runs inside the try, so an exception it throws is also passed
            // to the error callback.
            success.invoke(
                SuccessResponse(
                    parsed,
                    resp.status.value,
                    resp.headers,
                    resp.contentType(),
                    executionTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any exception, including encoding, transport or decoding failures, goes to the error
            // callback and not to the caller, so the success callback runs only after a fully
            // parsed body.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Sends a PUT with the reminder as JSON to the notebook-scoped path; error handling matches
     * the shared variant.
     */
    override suspend fun updateReminderForSmart(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "notebooks/$noteBookId/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID"

        try {
            val jsonBody = Json.encodeToString(ZNReminder.serializer(), reminder)
            val resp = putMethod(url) { setBody(jsonBody) }
            val executionTime = resp.responseTime.timestamp - resp.requestTime.timestamp

            val parsed = resp.getBodyDecrypted<ZNReminder>()

            success.invoke(
                SuccessResponse(
                    parsed,
                    resp.status.value,
                    resp.headers,
                    resp.contentType(),
                    executionTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
