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
import io.ktor.client.request.setBody
import io.ktor.http.contentType

import kotlinx.serialization.json.Json

/**
 * Needed because the generic handleException and body decoding involve casts the compiler cannot
 * check.
 */
@Suppress("UNCHECKED_CAST")
class ReminderNetworkImpl: BaseApiHelper(), ReminderNetworkRepository {
    

    override suspend fun completeReminderForSharedNote(
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "share/notecards/$noteCardId/reminders/$reminderID/completed"
        try {
            // The reminder is encoded to a JSON string here, so the request body is the serialized
            // text rather than a ZNReminder object.
            val bodyJson = Json.encodeToString(ZNReminder.serializer(), reminder)
            val response = putMethod(endPoint) { setBody(bodyJson) }
            // Round-trip time in milliseconds, measured from request send to response receipt; for
            // example, request at 1000 and response at 1250 gives 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Some responses arrive as DecryptedHttpResponse, so their body must go through
            // getBodyDecrypted; reading body() on them directly would return the encrypted payload
            // instead of a ReminderStatusResponse.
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
            // Any failure, whether from serialization, transport or body decoding, is passed to
            // handleException, which reports it through error; success is never called in that
            // case.
            NetworkUtil.handleException<ReminderStatusResponse>(e, error)
        }
    }

    override suspend fun completeReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // This endpoint is the same as the shared note one, with smartcontents/$smartId inserted,
        // so the smart content is addressed inside its notecard.
        val endPoint = "share/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID/completed"
        try {
            val bodyJson = Json.encodeToString(ZNReminder.serializer(), reminder)
            val response = putMethod(endPoint) { setBody(bodyJson) }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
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
            NetworkUtil.handleException<ReminderStatusResponse>(e, error)
        }
    }
}
