package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Reminder calls share one pattern: build a path from the ids, send, measure time, decrypt the
 * body, then report through callbacks.
 */
class ReminderNetworkImpl : BaseApiHelper(), ReminderNetworkRepository {

    override suspend fun createReminderForSmart(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderListModel: ReminderListModel,
        success: suspend (SuccessResponse<ReminderListModel?>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url =
                "notebooks/${noteBookId}/notecards/${noteCardId}/smartcontents/$smartId/reminders"

            // The body is serialized explicitly to a JSON string with the model's serializer, and
            // the content type below must stay JSON to match it.
            val jsonBody = Json.encodeToString(
                ReminderListModel.serializer(),
                reminderListModel
            )

            val completeResponse = postMethod(
                url
            ) {
                contentType(ContentType.Application.Json)
                setBody(jsonBody)
            }

            // Elapsed milliseconds between request and response, taken from the Ktor timestamps;
            // e.g. request at 1000 and response at 1250 gives 250.
            val timeTaken =
                completeResponse.responseTime.timestamp - completeResponse.requestTime.timestamp

            // Reads the decrypted text when the response is encrypted
            val responseBody = completeResponse.getBodyDecrypted<ReminderListModel>()

            // Success is reported for whatever status came back; the status code is passed along
            // for callers to check.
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
            // Any failure in building, sending or reading the request is routed to the error
            // callback instead of thrown, so callers only ever hear back through success or error.
            NetworkUtil.handleException(e, error)
        }
    }


    override suspend fun deleteReminderForNote(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        success: suspend (SuccessResponse<ReminderStatusResponse?>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url =
                "notebooks/${noteBookId}/notecards/${noteCardId}" + "/reminders/${reminderID}"
            val completeResponse = deleteMethod(url) {
                // No request body needed for delete
            }

            val timeTaken =
                completeResponse.responseTime.timestamp - completeResponse.requestTime.timestamp

            // Reads the decrypted text when the response is encrypted
            val responseBody = completeResponse.getBodyDecrypted<ReminderStatusResponse>()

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
            // As with creation, every exception goes to the error callback; success is invoked
            // only after the body has been read.
            NetworkUtil.handleException(e, error)
        }
    }

}
