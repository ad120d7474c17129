package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/** Implementation of ReminderNetworkRepository */
class ReminderNetworkImpl : BaseApiHelper(), ReminderNetworkRepository {

    // ==========================================
    // HELPER FUNCTIONS - For Reminder Updates
    // ==========================================

    // Each builds a multipart body carrying the reminder JSON under "JSONString".
    private fun HttpRequestBuilder.updateReminderForSharedNoteBody(jsonString: String) = setBody(MultiPartFormDataContent(formData { this.updateReminderForSharedNoteForm(jsonString) }))
    private fun FormBuilder.updateReminderForSharedNoteForm(jsonString: String) { append("JSONString", jsonString) }

    private fun HttpRequestBuilder.updateReminderForSharedSmartBody(jsonString: String) = setBody(MultiPartFormDataContent(formData { this.updateReminderForSharedSmartForm(jsonString) }))
    private fun FormBuilder.updateReminderForSharedSmartForm(jsonString: String) { append("JSONString", jsonString) }

    private fun HttpRequestBuilder.updateReminderForSmartBody(jsonString: String) = setBody(MultiPartFormDataContent(formData { this.updateReminderForSmartForm(jsonString) }))
    private fun FormBuilder.updateReminderForSmartForm(jsonString: String) { append("JSONString", jsonString) }


    /**
     * Marks a note reminder as completed.
     */

    override suspend fun completeReminderForNote(noteBookId: String, noteCardId: String,
                                      reminderID: String, reminder: ZNReminder,
                                      success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
                                      error: suspend (ErrorResponse) -> Unit) {
        // The path is relative; putMethod from BaseApiHelper supplies the base URL. IDs are
        // inserted as given, with no escaping.
        val completeReminderURL = "notebooks/${noteBookId}/notecards/${noteCardId}/reminders/${reminderID}/completed"
        try {
            // The whole reminder is serialized with its own serializer and sent as one JSON string
            // in the "JSONString" part, the same shape the helper builders produce.
            val jsonData = Json.encodeToString(ZNReminder.serializer(), reminder)
            val httpResponse: HttpResponse = putMethod(completeReminderURL) {
                setBody(MultiPartFormDataContent(formData { append("JSONString", jsonData) }))
            }
            // Elapsed time is taken from the client's request and response timestamps, so it
            // includes network time as well as server time, in milliseconds.
            val timeSpentMilliSeconds = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Encrypted responses come back as DecryptedHttpResponse and must be read through
            // getBodyDecrypted; a plain body() call only works for unencrypted responses.
            val model = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<ReminderStatusResponse>()
            } else {
                httpResponse.body<ReminderStatusResponse>()
            }
            success(SuccessResponse(model, httpResponse.status.value, httpResponse.headers, httpResponse.contentType(), timeSpentMilliSeconds, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
