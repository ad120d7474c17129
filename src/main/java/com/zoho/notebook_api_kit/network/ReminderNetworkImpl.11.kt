package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Both methods follow one pattern: encode the reminder as JSON, PUT it, then report a
 * SuccessResponse through the success callback or route the exception to the error callback.
 */
internal class ReminderNetworkImpl: BaseApiHelper(), ReminderNetworkRepository {


    override suspend fun markReminderForNoteAsRead(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val requestPath =
            "notebooks/$noteBookId/notecards/$noteCardId/reminders/$reminderID/read"
        try {
            // The serializer is passed explicitly so encoding does not depend on reified type
            // lookup.
            val json = Json.encodeToString(ZNReminder.serializer(), reminder)
            val httpResponse = putMethod(requestPath) { setBody(json) }
            // Elapsed time in milliseconds between request and response, as recorded by the Ktor
            // client; for example a request at 1000 and a response at 1250 gives 250.
            val timeTaken =
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp

            success.invoke(
                SuccessResponse(
                    data = httpResponse.getBodyDecrypted<ReminderStatusResponse>(),
                    httpCode = httpResponse.status.value,
                    headers = httpResponse.headers,
                    contentType = httpResponse.contentType(),
                    timeTaken = timeTaken,
                    true,
                    100,
                )
            )

        } catch (e: Exception) {
            // Any Exception from encoding, the request or body decoding lands here, so an
            // exception thrown inside the success callback also ends up reported through error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun markReminderForSharedNoteAsRead(
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Shared notes are addressed by note card alone, with no notebook id in the path.
        val requestPath =
            "share/notecards/$noteCardId/reminders/$reminderID/read"

        try {
            val json = Json.encodeToString(ZNReminder.serializer(), reminder)
            val httpResponse = putMethod(requestPath) { setBody(json) }
            val timeTaken =
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp

            success.invoke(
                SuccessResponse(
                    data = httpResponse.getBodyDecrypted<ReminderStatusResponse>(),
                    httpCode = httpResponse.status.value,
                    headers = httpResponse.headers,
                    contentType = httpResponse.contentType(),
                    timeTaken = timeTaken,
                    true,
                    100,
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }
}
