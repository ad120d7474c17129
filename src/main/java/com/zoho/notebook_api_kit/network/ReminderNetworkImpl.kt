package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Parameters

// Request setup for the reminder endpoints: each *Request helper configures one call,
// each *Form helper fills its multipart form with the JSON payload.
class ReminderNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig, httpClient), ReminderNetworkRepository {

    /**
     * Every create, update, complete and mark-as-read call sends its JSON the same way: one
     * multipart body with a single text part.
     */
    private fun completeReminderForNoteRequest(json: String, request: HttpRequestBuilder) {
        // The form is built once, when this body is set. Every part it holds comes from the Form
        // helper called inside the formData block.
        request.setBody(MultiPartFormDataContent(formData { completeReminderForNoteForm(json, this) }))
    }

    private fun completeReminderForNoteForm(json: String, formBuilder: FormBuilder) {
        // The whole payload travels as one form field named "JSONString". The text is not parsed
        // or checked here, so an empty string is still sent as an empty field.
        formBuilder.append("JSONString", json)
    }

    private fun completeReminderForSharedNoteRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { completeReminderForSharedNoteForm(json, this) }))
    }

    private fun completeReminderForSharedNoteForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    private fun completeReminderForSharedSmartRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { completeReminderForSharedSmartForm(json, this) }))
    }

    private fun completeReminderForSharedSmartForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    private fun completeReminderForSmartRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { completeReminderForSmartForm(json, this) }))
    }

    private fun completeReminderForSmartForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Creating a reminder for a note uses the same body layout as completing one; only the
     * endpoint that calls this differs.
     */
    private fun createReminderForNoteRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { createReminderForNoteForm(json, this) }))
    }

    private fun createReminderForNoteForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Shared-note variants keep the same field name as the plain note variants.
     */
    private fun createReminderForSharedNoteRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { createReminderForSharedNoteForm(json, this) }))
    }

    private fun createReminderForSharedNoteForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Shared smart content is sent in the same single-field form as the other variants.
     */
    private fun createReminderForSharedSmartRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { createReminderForSharedSmartForm(json, this) }))
    }

    private fun createReminderForSharedSmartForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    private fun createReminderForSmartRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { createReminderForSmartForm(json, this) }))
    }

    private fun createReminderForSmartForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    // Delete and get calls need no extra request setup.
    private fun deleteReminderForNoteRequest(request: HttpRequestBuilder) {
    }

    /**
     * These helpers add nothing to the request, so the endpoint path alone identifies the
     * reminder.
     */
    private fun deleteReminderForSharedNoteRequest(request: HttpRequestBuilder) {
    }

    private fun deleteReminderForSharedSmartRequest(request: HttpRequestBuilder) {
    }

    private fun deleteReminderForSmartRequest(request: HttpRequestBuilder) {
    }

    /**
     * Paging goes in the query string: for offset 20 and limit 10 the URL gets offset=20&limit=10.
     * Neither value is range-checked here, so zero or negative numbers are sent as given.
     */
    private fun getAllRemindersRequest(offset: Int, limit: Int, request: HttpRequestBuilder) {
        with(request) {
            // The built Parameters are discarded; the calls add query parameters to the request.
            Parameters.build {
                // Offset comes before limit, though the server reads them by name, not by
                // position.
                parameter("offset", offset)
                parameter("limit", limit)
            }
        }
    }

    /**
     * This fetches a note's reminders with no paging parameters, unlike getAllRemindersRequest.
     */
    private fun getNoteRemindersRequest(request: HttpRequestBuilder) {
    }

    private fun getSharedNoteRemindersRequest(request: HttpRequestBuilder) {
    }

    private fun getSharedSmartRemindersRequest(request: HttpRequestBuilder) {
    }

    private fun getSmartContentRemindersRequest(request: HttpRequestBuilder) {
    }

    /**
     * Marking a reminder as read still sends a JSON body rather than using only the URL.
     */
    private fun markReminderForNoteAsReadRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { markReminderForNoteAsReadForm(json, this) }))
    }

    private fun markReminderForNoteAsReadForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    private fun markReminderForSharedNoteAsReadRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { markReminderForSharedNoteAsReadForm(json, this) }))
    }

    private fun markReminderForSharedNoteAsReadForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    private fun markReminderForSharedSmartAsReadRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { markReminderForSharedSmartAsReadForm(json, this) }))
    }

    private fun markReminderForSharedSmartAsReadForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    private fun markReminderForSmartAsReadRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { markReminderForSmartAsReadForm(json, this) }))
    }

    private fun markReminderForSmartAsReadForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Only notes have an update helper in this class; the smart and shared variants have none
     * here.
     */
    private fun updateReminderForNoteRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { updateReminderForNoteForm(json, this) }))
    }

    private fun updateReminderForNoteForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }
}
