/*
 * Sends reminder requests to the notebook API and reports each outcome through a pair of
 * suspending callbacks. Each override builds a relative endpoint from the ids and, where a body is
 * needed, encodes a ZNReminder or ReminderListModel to JSON with kotlinx.serialization. It then
 * issues the call through the postMethod, getMethod, putMethod or deleteMethod inherited from
 * BaseApiHelper and times it from the response's request and response timestamps. The body is
 * decoded as ReminderStatusResponse, ReminderListModel or ZNReminder and wrapped in a
 * SuccessResponse marked as a finished transfer at progress 100. Any Exception raised inside the
 * try goes to NetworkUtil.handleException with the error callback.
 */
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
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import com.zoho.notebook_api_kit.response.ReminderListModel
import kotlinx.serialization.encodeToString
import io.ktor.http.ContentType
import io.ktor.util.reflect.typeInfo

// Request setup for the reminder endpoints: each *Request helper configures one call,
// each *Form helper fills its multipart form with the JSON payload.
class ReminderNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig, httpClient), ReminderNetworkRepository {

    /**
     * Replaces whatever body the request had with a multipart form; inside formData the lambda's
     * receiver is the FormBuilder, which is why this is handed to the form helper as its builder.
     */
    private fun completeReminderForNoteRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { completeReminderForNoteForm(json, this) }))
    }

    /**
     * Adds one form item named JSONString holding the JSON text as given; the text is not checked
     * or re-encoded here, and a second call on the same builder would add another item with the
     * same name.
     */
    private fun completeReminderForNoteForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Same body shape as the note variant, for a shared note card: a multipart form with a single
     * JSONString item.
     */
    private fun completeReminderForSharedNoteRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { completeReminderForSharedNoteForm(json, this) }))
    }

    private fun completeReminderForSharedNoteForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Multipart body for the shared smart-content case, filled by
     * completeReminderForSharedSmartForm.
     */
    private fun completeReminderForSharedSmartRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { completeReminderForSharedSmartForm(json, this) }))
    }

    private fun completeReminderForSharedSmartForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Multipart body for the smart-content case of a notebook's own note card.
     */
    private fun completeReminderForSmartRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { completeReminderForSmartForm(json, this) }))
    }

    private fun completeReminderForSmartForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Builds the create body the same way as the complete helpers: one JSONString part carrying
     * the encoded JSON.
     */
    private fun createReminderForNoteRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { createReminderForNoteForm(json, this) }))
    }

    private fun createReminderForNoteForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    private fun createReminderForSharedNoteRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { createReminderForSharedNoteForm(json, this) }))
    }

    private fun createReminderForSharedNoteForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Create body for shared smart content, again a single JSONString part.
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
     * Left empty, like the other delete and get helpers; the request goes out exactly as the
     * caller configured it.
     */
    private fun deleteReminderForSharedNoteRequest(request: HttpRequestBuilder) {
    }

    private fun deleteReminderForSharedSmartRequest(request: HttpRequestBuilder) {
    }

    private fun deleteReminderForSmartRequest(request: HttpRequestBuilder) {
    }

    /**
     * parameter resolves against the request brought in by with, not against the
     * ParametersBuilder, and writes each value with toString; offset 40 and limit 20 give
     * offset=40&limit=20 in that order.
     */
    private fun getAllRemindersRequest(offset: Int, limit: Int, request: HttpRequestBuilder) {
        with(request) {
            // The built Parameters are discarded; the calls add query parameters to the request.
            Parameters.build {
                // Passing a null value here would add nothing, since parameter skips null values.
                parameter("offset", offset)
                parameter("limit", limit)
            }
        }
    }

    /**
     * Empty setup for the note reminder listing.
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
     * Mark-as-read body: a multipart form with the JSON under JSONString, the same layout as the
     * create and complete helpers.
     */
    private fun markReminderForNoteAsReadRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { markReminderForNoteAsReadForm(json, this) }))
    }

    private fun markReminderForNoteAsReadForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Mark-as-read body for a shared note card.
     */
    private fun markReminderForSharedNoteAsReadRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { markReminderForSharedNoteAsReadForm(json, this) }))
    }

    private fun markReminderForSharedNoteAsReadForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Mark-as-read body for shared smart content.
     */
    private fun markReminderForSharedSmartAsReadRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { markReminderForSharedSmartAsReadForm(json, this) }))
    }

    private fun markReminderForSharedSmartAsReadForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Mark-as-read body for smart content on a notebook's own note card.
     */
    private fun markReminderForSmartAsReadRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { markReminderForSmartAsReadForm(json, this) }))
    }

    private fun markReminderForSmartAsReadForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /**
     * Update body for a notebook's own note, built as a one-part multipart form.
     */
    private fun updateReminderForNoteRequest(json: String, request: HttpRequestBuilder) {
        request.setBody(MultiPartFormDataContent(formData { updateReminderForNoteForm(json, this) }))
    }

    private fun updateReminderForNoteForm(json: String, formBuilder: FormBuilder) {
        formBuilder.append("JSONString", json)
    }

    /** Implementation of ReminderNetworkRepository */
    // ==========================================
    // HELPER FUNCTIONS - For Reminder Updates
    // ==========================================

    // Each builds a multipart body carrying the reminder JSON under "JSONString".
    private fun HttpRequestBuilder.updateReminderForSharedNoteBody(jsonString: String) = setBody(MultiPartFormDataContent(formData { this.updateReminderForSharedNoteForm(jsonString) }))
    /**
     * Written as a FormBuilder extension so that this inside the formData block names the form
     * being built, not the enclosing class.
     */
    private fun FormBuilder.updateReminderForSharedNoteForm(jsonString: String) { append("JSONString", jsonString) }

    /**
     * Extension on HttpRequestBuilder, so it has to be called with a request builder as receiver,
     * for example inside a putMethod block.
     */
    private fun HttpRequestBuilder.updateReminderForSharedSmartBody(jsonString: String) = setBody(MultiPartFormDataContent(formData { this.updateReminderForSharedSmartForm(jsonString) }))
    private fun FormBuilder.updateReminderForSharedSmartForm(jsonString: String) { append("JSONString", jsonString) }

    /**
     * Smart-content counterpart of the shared helpers, with the same single-part layout.
     */
    private fun HttpRequestBuilder.updateReminderForSmartBody(jsonString: String) = setBody(MultiPartFormDataContent(formData { this.updateReminderForSmartForm(jsonString) }))
    private fun FormBuilder.updateReminderForSmartForm(jsonString: String) { append("JSONString", jsonString) }


    /**
     * Marks a note reminder as completed.
     */

    override suspend fun completeReminderForNote(noteBookId: String, noteCardId: String,
                                      reminderID: String, reminder: ZNReminder,
                                      success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
                                      error: suspend (ErrorResponse) -> Unit) {
        // With noteBookId nb1, noteCardId nc2 and reminderID r3 this gives
        // notebooks/nb1/notecards/nc2/reminders/r3/completed; ids are spliced in without escaping,
        // so each must already be a valid path segment.
        val completeReminderURL = "notebooks/${noteBookId}/notecards/${noteCardId}/reminders/${reminderID}/completed"
        try {
            // Uses the default Json instance with the explicit serializer, so fields still at
            // their default values are left out of the JSON.
            val jsonData = Json.encodeToString(ZNReminder.serializer(), reminder)
            // Unlike the other complete calls, which hand the raw JSON string to setBody, this one
            // wraps it in a multipart form with one JSONString item.
            val httpResponse: HttpResponse = putMethod(completeReminderURL) {
                setBody(MultiPartFormDataContent(formData { append("JSONString", jsonData) }))
            }
            // Elapsed time comes from the two timestamps, which Ktor records in milliseconds; a
            // request sent at 1000 and answered at 1250 gives 250.
            val timeSpentMilliSeconds = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Only a DecryptedHttpResponse goes through getBodyDecrypted; any other response is
            // read with the client's own body conversion into ReminderStatusResponse.
            val model = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<ReminderStatusResponse>()
            } else {
                httpResponse.body<ReminderStatusResponse>()
            }
            // The positional arguments are response, status, headers, contentType, timeTaken,
            // isTransferCompleted and progress, matching the named form used in
            // markReminderForSharedSmartAsRead.
            success(SuccessResponse(model, httpResponse.status.value, httpResponse.headers, httpResponse.contentType(), timeSpentMilliSeconds, true, 100))
        } catch (e: Exception) {
            // The try also covers the success callback, so an exception thrown by the caller's own
            // success handler is reported through error as well.
            NetworkUtil.handleException(e, error)
        }
    }

    

    /**
     * Shared note cards are addressed without a notebook id; the path starts at share/notecards.
     */
    override suspend fun completeReminderForSharedNote(
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "share/notecards/$noteCardId/reminders/$reminderID/completed"
        try {
            val bodyJson = Json.encodeToString(ZNReminder.serializer(), reminder)
            // The JSON string itself is the body, with no content type set in this block.
            val response = putMethod(endPoint) { setBody(bodyJson) }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The declared type of data lets body() infer ReminderStatusResponse in the else
            // branch.
            val data: ReminderStatusResponse = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted<ReminderStatusResponse>()
                else -> response.body()
            }
            val statusCode = response.status.value
            success(
                SuccessResponse(
                    data,
                    statusCode,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )

        } catch (e: Exception) {
            // Encoding, network and decoding failures all end up here; none is rethrown to the
            // caller.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Shared smart content: noteCardId r-card and smartId s1 give
     * share/notecards/r-card/smartcontents/s1/reminders/{reminderID}/completed.
     */
    override suspend fun completeReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "share/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID/completed"
        try {
            val bodyJson = Json.encodeToString(ZNReminder.serializer(), reminder)
            // Raw JSON string body, the same as the shared note variant.
            val response = putMethod(endPoint) { setBody(bodyJson) }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Same decode branch as completeReminderForSharedNote.
            val data: ReminderStatusResponse = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted<ReminderStatusResponse>()
                else -> response.body()
            }
            val statusCode = response.status.value
            success(
                SuccessResponse(
                    data,
                    statusCode,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Builds the smart-content completion path piece by piece; nb1, nc2, sm3 and r4 give
     * notebooks/nb1/notecards/nc2/smartcontents/sm3/reminders/r4/completed.
     */
    override suspend fun completeReminderForSmart(
        noteBookId: String, noteCardId: String, smartId: String, reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = buildString {
            append("notebooks/").append(noteBookId).append("/notecards/")
                .append(noteCardId)
            append("/smartcontents/").append(smartId).append("/reminders/").append(reminderID)
            append("/completed")
        }
        try {
            val body = Json.encodeToString(ZNReminder.serializer(), reminder)
            // Sent as the plain JSON string, not as the multipart form that
            // completeReminderForNote uses.
            val response = putMethod(url) { setBody(body) }
            val speedTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it directly
            val data: ReminderStatusResponse = response.getBodyDecrypted<ReminderStatusResponse>()

            // The body is read through getBodyDecrypted with no DecryptedHttpResponse check in
            // this method, leaving both the encrypted and the plain case to that extension.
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

    /**
     * Creates reminders from a whole ReminderListModel and expects a ReminderListModel back,
     * rather than the status object that complete and delete return.
     */
    override suspend fun createReminderForNote(
        noteBookId: String, noteCardId: String, reminderListModel: ReminderListModel,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For nb1 and nc2 the path is notebooks/nb1/notecards/nc2/reminders, with no reminder id
        // since the server has not assigned one yet.
        val url = buildString {
            append("notebooks/").append(noteBookId).append("/notecards/")
                .append(noteCardId).append("/reminders")
        }
        try {
            val body = Json.encodeToString(ReminderListModel.serializer(), reminderListModel)
            // POST rather than the PUT used by the complete, mark-as-read and update calls.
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

    /**
     * Shared variant of create: only the note card id is needed in the path.
     */
    override suspend fun createReminderForSharedNote(
        noteCardId: String,
        reminderListModel: ReminderListModel,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "share/notecards/$noteCardId/reminders"
        try {
            // The reified encodeToString picks the serializer from the static type and yields the
            // same text as passing ReminderListModel.serializer() to the default instance.
            val requestBody = Json.encodeToString(reminderListModel)
            // Named arguments for postMethod; the block only sets the JSON string as the body.
            val response = postMethod(endPoint = endPoint, block = { setBody(requestBody) })
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the call body
            val networkBody = response.getBodyDecrypted<ReminderListModel>()
            val headers = response.headers
            // The same seven SuccessResponse values as the other calls, with the headers taken
            // from the local copy.
            success(SuccessResponse(networkBody, response.status.value, headers, response.contentType(), responseTime, true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun createReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderListModel: ReminderListModel,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // StringBuilder with apply builds the same kind of path as buildString:
        // share/notecards/{card}/smartcontents/{smart}/reminders.
        val endPoint = StringBuilder().apply {
            append("share/notecards/")
            append(noteCardId)
            append("/smartcontents/")
            append(smartId)
            append("/reminders")
        }.toString()
        try {
            val requestBody = Json.encodeToString(reminderListModel)
            val response = postMethod(endPoint = endPoint, block = { setBody(requestBody) })
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded through getBodyDecrypted, the same as the shared note create.
            val networkBody = response.getBodyDecrypted<ReminderListModel>()
            val headers = response.headers
            success(SuccessResponse(networkBody, response.status.value, headers, response.contentType(), responseTime, true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * Creates reminders on smart content of a notebook's own note card and returns the resulting
     * reminder list.
     */
    override suspend fun createReminderForSmart(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderListModel: ReminderListModel,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Here the URL is built inside the try, but string templates cannot fail for String ids,
        // so this changes nothing about error handling.
        try {
            val url =
                "notebooks/${noteBookId}/notecards/${noteCardId}/smartcontents/$smartId/reminders"

            // Encoded with the explicit ReminderListModel serializer and the default Json
            // configuration.
            val jsonBody = Json.encodeToString(
                ReminderListModel.serializer(),
                reminderListModel
            )

            // Trailing-lambda form of postMethod; the block sets both the content type and the
            // body.
            val completeResponse = postMethod(
                url
            ) {
                // Of the calls in this class, only this one declares application/json on the
                // request; it must run before setBody so the body goes out under that type.
                contentType(ContentType.Application.Json)
                setBody(jsonBody)
            }

            // Elapsed milliseconds between request and response.
            val timeTaken =
                completeResponse.responseTime.timestamp - completeResponse.requestTime.timestamp

            // Reads the decrypted text when the response is encrypted
            val responseBody = completeResponse.getBodyDecrypted<ReminderListModel>()

            // invoke is the same as calling success directly.
            success.invoke(
                SuccessResponse(
                    responseBody,
                    completeResponse.status.value,
                    completeResponse.headers,
                    completeResponse.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }


    /**
     * Deletes one reminder from a notebook's own note card and reports the server's status object.
     */
    override suspend fun deleteReminderForNote(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The two concatenated templates form notebooks/{nb}/notecards/{nc}/reminders/{id},
            // the same shape as the other single-reminder paths.
            val url =
                "notebooks/${noteBookId}/notecards/${noteCardId}" + "/reminders/${reminderID}"
            // An empty block leaves the DELETE request with no body.
            val completeResponse = deleteMethod(url) {
                // No request body needed for delete
            }

            // Same millisecond timing as the other calls.
            val timeTaken =
                completeResponse.responseTime.timestamp - completeResponse.requestTime.timestamp

            // Reads the decrypted text when the response is encrypted
            val responseBody = completeResponse.getBodyDecrypted<ReminderStatusResponse>()

            // Reached only if the body decoded without throwing.
            success.invoke(
                SuccessResponse(
                    responseBody,
                    completeResponse.status.value,
                    completeResponse.headers,
                    completeResponse.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Smart-content counterpart of deleteReminderForNote.
     */
    override suspend fun deleteReminderForSmart(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderID: String,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The path is held in a variable named context; it is only the endpoint string.
        val context = "notebooks/$noteBookId/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID"
        try {
            val response = deleteMethod(context) {
            }

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The declared ReminderStatusResponse type supplies the reified type argument for
            // getBodyDecrypted.
            val body: ReminderStatusResponse = response.getBodyDecrypted()

            // Named arguments come first; the two positional values after them are
            // isTransferCompleted and progress, which Kotlin accepts because each named argument
            // is already in its own position.
            val successResponse = SuccessResponse(
                response = body,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                true,
                100
            )

            // Calls the success callback once the SuccessResponse is built.
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Lists reminders across the account one page at a time.
     */
    override suspend fun getAllReminders(
        offset: Int,
        limit: Int,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The endpoint is the bare reminders path; paging is carried only in the query string.
            val response = getMethod("reminders") {
                // Appends to the URL's query parameters directly; offset 0 and limit 25 give
                // reminders?offset=0&limit=25, and negative or zero values are sent unchanged.
                url.parameters.append("offset", offset.toString())
                url.parameters.append("limit", limit.toString())
            }

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Type inference from the declared val supplies ReminderListModel to getBodyDecrypted.
            val body: ReminderListModel = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                response = body,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                true,
                100
            )

            // Passes the page to the caller; no paging state is kept between calls.
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // The two suspending calls that fetch reminder lists, one for a notebook's note card
    // and one for a shared note card.
    // Each call requests the reminders, decodes the body, and reports the result
    // to the success or error callback.
    override suspend fun getNoteReminders(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For nb1 and nc2 this gives notebooks/nb1/notecards/nc2/reminders.
        val apiUrl = "notebooks/" + noteBookId + "/notecards/" + noteCardId + "/reminders"
        try {
            // The empty block adds nothing to the GET request.
            val response = getMethod(apiUrl) {}
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            
            // Encrypted and plain responses are decoded by different routes, so they can accept
            // different JSON.
            val body = when (response) {
                is DecryptedHttpResponse -> {
                    // For encrypted responses, decrypt and deserialize the decrypted body
                    val decryptedBody = response.getDecryptedBodyAsText()
                    try {
                        // A fresh Json instance is built on each call; ignoreUnknownKeys lets
                        // extra fields in the decrypted text pass, while encodeDefaults only
                        // affects encoding and plays no part in this decode.
                        Json {
                            ignoreUnknownKeys = true
                            encodeDefaults = true
                        }.decodeFromString<ReminderListModel>(decryptedBody)
                    } catch (e: Exception) {
                        // The wrapped message names the target type and the original message, and
                        // the original exception is kept as the cause; it then reaches the outer
                        // catch and handleException.
                        throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ReminderListModel::class.simpleName}: ${e.message}", e)
                    }
                }
                else -> {
                    // For regular responses, use standard Ktor serialization
                    response.call.bodyNullable(typeInfo<ReminderListModel>()) as ReminderListModel
                }
            }
            // Success is reported only after one of the two branches has produced a
            // ReminderListModel.
            success(SuccessResponse(body, response.status.value, response.headers, response.contentType(), timeTaken, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Lists the reminders of a shared note card, with no notebook id in the path.
     */
    override suspend fun getSharedNoteReminders(
        noteCardId: String,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For card nc2 the path is share/notecards/nc2/reminders.
        val apiUrl = "share/notecards/" + noteCardId + "/reminders"
        try {
            val response = getMethod(apiUrl) {}
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            
            // The same two-way decode as getNoteReminders: lenient decoding of the decrypted text,
            // or the client's body conversion for plain responses.
            val body = when (response) {
                is DecryptedHttpResponse -> {
                    // For encrypted responses, decrypt and deserialize the decrypted body
                    val decryptedBody = response.getDecryptedBodyAsText()
                    try {
                        Json {
                            ignoreUnknownKeys = true
                            encodeDefaults = true
                        }.decodeFromString<ReminderListModel>(decryptedBody)
                    } catch (e: Exception) {
                        // Decode failures are rethrown as IllegalArgumentException and end up in
                        // the outer catch.
                        throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ReminderListModel::class.simpleName}: ${e.message}", e)
                    }
                }
                else -> {
                    // For regular responses, use standard Ktor serialization
                    response.call.bodyNullable(typeInfo<ReminderListModel>()) as ReminderListModel
                }
            }
            success(SuccessResponse(body, response.status.value, response.headers, response.contentType(), timeTaken, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Lists the reminders on one smart content item of a shared note card.
     */
    override suspend fun getSharedSmartReminders(
        noteCardId: String,
        smartId: String,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For card nc2 and smart sm3 the path is share/notecards/nc2/smartcontents/sm3/reminders.
        val url = buildString {
            append("share/notecards/")
            append(noteCardId)
            append("/smartcontents/")
            append(smartId)
            append("/reminders")
        }
        try {
            // A GET with nothing added to the request.
            val response = getMethod(url) { }
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // Uses getBodyDecrypted only for a DecryptedHttpResponse and body() otherwise, rather
            // than the inline Json decode used in getNoteReminders.
            val body = if (response is DecryptedHttpResponse)
                response.getBodyDecrypted<ReminderListModel>()
            else response.body<ReminderListModel>()

            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Lists the reminders on smart content of a notebook's own note card.
     */
    override suspend fun getSmartContentReminders(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For nb1, nc2 and sm3 the path is
        // notebooks/nb1/notecards/nc2/smartcontents/sm3/reminders.
        val url = buildString {
            append("notebooks/")
            append(noteBookId)
            append("/notecards/")
            append(noteCardId)
            append("/smartcontents/")
            append(smartId)
            append("/reminders")
        }

        try {
            val response = getMethod(url) { }
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // Same decode choice as getSharedSmartReminders.
            val body = if (response is DecryptedHttpResponse)
                response.getBodyDecrypted<ReminderListModel>()
            else response.body<ReminderListModel>()

            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Marks one note reminder as read, sending the reminder itself as the body.
     */
    override suspend fun markReminderForNoteAsRead(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The path ends in /read, which sets it apart from the /completed path the complete calls
        // use.
        val requestPath =
            "notebooks/$noteBookId/notecards/$noteCardId/reminders/$reminderID/read"
        try {
            val json = Json.encodeToString(ZNReminder.serializer(), reminder)
            // The JSON string is sent as the raw PUT body.
            val httpResponse = putMethod(requestPath) { setBody(json) }
            val timeTaken =
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp

            // The body is decoded while the SuccessResponse is being built, so a decoding failure
            // skips success and goes to the catch.
            success.invoke(
                SuccessResponse(
                    response = httpResponse.getBodyDecrypted<ReminderStatusResponse>(),
                    status = httpResponse.status.value,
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

    /**
     * Shared note version of mark-as-read: share/notecards/{card}/reminders/{id}/read.
     */
    override suspend fun markReminderForSharedNoteAsRead(
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val requestPath =
            "share/notecards/$noteCardId/reminders/$reminderID/read"

        try {
            val json = Json.encodeToString(ZNReminder.serializer(), reminder)
            // Same raw JSON PUT as the notebook variant.
            val httpResponse = putMethod(requestPath) { setBody(json) }
            val timeTaken =
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp

            // As in markReminderForNoteAsRead, decoding happens inside the argument list, before
            // success runs.
            success.invoke(
                SuccessResponse(
                    response = httpResponse.getBodyDecrypted<ReminderStatusResponse>(),
                    status = httpResponse.status.value,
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

    /**
     * Marks a reminder on shared smart content as read, decoding the result itself instead of
     * using getBodyDecrypted.
     */
    override suspend fun markReminderForSharedSmartAsRead(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        val path = "share/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID/read"
        try {
            // The reified encodeToString uses the default Json instance, so the output matches the
            // explicit-serializer form used elsewhere.
            val reminderJSON = Json.encodeToString(reminder)
            val response = putMethod(path, block = { setBody(reminderJSON) })
            val elapsedTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Branches on the response type: decrypted text is decoded here, and anything else
            // goes to the client's body conversion.
            val responseObj: ReminderStatusResponse = if (response is DecryptedHttpResponse) {
                val decrypted = response.getDecryptedBodyAsText()
                try {
                    // Json(Json.Default) copies the default settings and changes only
                    // ignoreUnknownKeys, so unknown fields in the decrypted reply are skipped
                    // rather than rejected.
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(ReminderStatusResponse.serializer(), decrypted)
                } catch (e: Exception) {
                    // A parse failure becomes an IllegalArgumentException naming
                    // ReminderStatusResponse and keeps the original as its cause.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ReminderStatusResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                // The declared type of responseObj tells body() what to decode.
                response.body()
            }
            // Uses the same seven values as the other calls, with every parameter named.
            val successResponse = SuccessResponse<ReminderStatusResponse>(
                response = responseObj,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = elapsedTime,
                isTransferCompleted = true,
                progress = 100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Smart-content mark-as-read on a notebook's own note card, decoded the same way as
     * markReminderForSharedSmartAsRead.
     */
    override suspend fun markReminderForSmartAsRead(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // For nb1, nc2, sm3 and r4 this builds
        // notebooks/nb1/notecards/nc2/smartcontents/sm3/reminders/r4/read.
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

            val response = putMethod(path, block = { setBody(reminderJSON) })
            val elapsedTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Same split as the shared smart variant: a lenient decode of decrypted text, or
            // body() for plain responses.
            val responseObj: ReminderStatusResponse = if (response is DecryptedHttpResponse) {
                val decrypted = response.getDecryptedBodyAsText()
                try {
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(ReminderStatusResponse.serializer(), decrypted)
                } catch (e: Exception) {
                    // The rethrown error reaches the outer catch, so the caller sees it only
                    // through error.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ReminderStatusResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body()
            }
            val successResponse = SuccessResponse<ReminderStatusResponse>(
                response = responseObj,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = elapsedTime,
                isTransferCompleted = true,
                progress = 100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Updates one reminder and, unlike complete and mark-as-read, expects the updated ZNReminder
     * back rather than a status object.
     */
    override suspend fun updateReminderForNote(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The path has no trailing action segment; for nb1, nc2 and r3 it is
        // notebooks/nb1/notecards/nc2/reminders/r3.
        val endpoint = "notebooks/$noteBookId/notecards/$noteCardId"+"/reminders/$reminderID"
        try
        {
            val body = Json.encodeToString(ZNReminder.serializer(), reminder)
            // PUT with the reminder JSON as a raw string body.
            val response = putMethod(endpoint) { setBody(body) }
            // Time between sending the request and receiving the response
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as ZNReminder through getBodyDecrypted, with no check on the response type.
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

    /**
     * Shared note update: share/notecards/{card}/reminders/{id}, returning the updated ZNReminder.
     */
    override suspend fun updateReminderForSharedNote(
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endpoint = "share/notecards/$noteCardId"+"/reminders/$reminderID"
        try
        {
            val body = Json.encodeToString(ZNReminder.serializer(), reminder)
            // Same raw JSON PUT as updateReminderForNote.
            val response = putMethod(endpoint) { setBody(body) }
            // Time between sending the request and receiving the response
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<ZNReminder>()
           // Calls the success callback with the decoded reminder.
           success.invoke(
                SuccessResponse(data, response.status.value, response.headers, response.contentType(), timeTaken, true, 100)
            )
        }
        catch (e:Exception)
        {
            NetworkUtil.handleException(e,error)
        }
    }

    // Suspending calls that send an updated reminder to the server and hand the decoded result or the failure to the caller's callbacks.
    override suspend fun updateReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For card nc2, smart sm3 and reminder r4 the path is
        // share/notecards/nc2/smartcontents/sm3/reminders/r4.
        val url = "share/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID"

        try {
            val jsonBody = Json.encodeToString(ZNReminder.serializer(), reminder)
            // The JSON text is the whole body; no multipart wrapping and no content type are set
            // in this block.
            val resp = putMethod(url) { setBody(jsonBody) }
            val executionTime = resp.responseTime.timestamp - resp.requestTime.timestamp

            // Decrypted responses are decoded from their plain text, others through the client's body conversion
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

    /**
     * Updates a reminder on smart content of a notebook's own note card and returns the server's
     * ZNReminder.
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
        // The full notebook, card, smart content and reminder path with no action suffix.
        val url = "notebooks/$noteBookId/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID"

        try {
            val jsonBody = Json.encodeToString(ZNReminder.serializer(), reminder)
            val resp = putMethod(url) { setBody(jsonBody) }
            val executionTime = resp.responseTime.timestamp - resp.requestTime.timestamp

            // Decoded through getBodyDecrypted, as in the other update calls.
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

    /**
     * Deletes a reminder from a shared note card; only the card and reminder ids form the path.
     */
    override suspend fun deleteReminderForSharedNote(noteCardId: String, reminderID: String, success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {

        val path = "share/notecards/$noteCardId/reminders/$reminderID"
        try {
            // An empty block sends the DELETE with no body.
            val result = deleteMethod(
                    endPoint = path,
                    block = { }
            )
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            // A reply body that does not fit ReminderStatusResponse makes this throw, so success
            // is skipped and error receives the failure.
            val body = result.getBodyDecrypted<ReminderStatusResponse>()
            success(SuccessResponse(body, result.status.value, result.headers, result.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Deletes a reminder from smart content on a shared note card.
     */
    override suspend fun deleteReminderForSharedSmart(noteCardId: String, smartId: String, reminderID: String, success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {

        // For nc2, sm3 and r4 this builds share/notecards/nc2/smartcontents/sm3/reminders/r4.
        val path = buildString {
            append("share/notecards/")
            append(noteCardId)
            append("/smartcontents/")
            append(smartId)
            append("/reminders/")
            append(reminderID)
        }
        try {
            val result = deleteMethod(
                endPoint = path,
                block = { }
            )
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            // Decoded as ReminderStatusResponse, the same as the other delete calls.
            val body = result.getBodyDecrypted<ReminderStatusResponse>()
            success(SuccessResponse(body, result.status.value, result.headers, result.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
