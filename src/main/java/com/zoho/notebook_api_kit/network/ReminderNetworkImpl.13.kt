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

/**
 * Sends reminder updates with PUT requests. Both methods report a result only through the
 * callbacks. Failures, including ones thrown by the success callback, go to error through
 * NetworkUtil.handleException.
 */
class ReminderNetworkImpl:BaseApiHelper(), ReminderNetworkRepository {
    override suspend fun updateReminderForNote(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Targets one reminder inside a note card inside a notebook. The IDs are inserted
        // unescaped, so each one must already be a valid path segment.
        val endpoint = "notebooks/$noteBookId/notecards/$noteCardId"+"/reminders/$reminderID"
        try
        {
            val body = Json.encodeToString(ZNReminder.serializer(), reminder)
            // The reminder goes out as its JSON encoding, and the reply is decoded back into a
            // ZNReminder.
            val response = putMethod(endpoint) { setBody(body) }
            // Time between sending the request and receiving the response
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<ZNReminder>()
            success.invoke(
                SuccessResponse(data, response.status.value, response.headers, response.contentType(), timeTaken, true, 100)
            )
        }
        catch (e:Exception)
        {
            // Any Exception, from encoding, the request, decryption or the callback, is passed to
            // error instead of being thrown.
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun updateReminderForSharedNote(
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Shared notes are addressed by note card alone, without a notebook ID.
        val endpoint = "share/notecards/$noteCardId"+"/reminders/$reminderID"
        try
        {
            val body = Json.encodeToString(ZNReminder.serializer(), reminder)
            val response = putMethod(endpoint) { setBody(body) }
            // Time between sending the request and receiving the response
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<ZNReminder>()
           success.invoke(
                SuccessResponse(data, response.status.value, response.headers, response.contentType(), timeTaken, true, 100)
            )
        }
        catch (e:Exception)
        {
            NetworkUtil.handleException(e,error)
        }
    }

}
