package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType


class ReminderNetworkImpl: BaseApiHelper(), ReminderNetworkRepository {

    override suspend fun deleteReminderForSmart(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderID: String,
        success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Every id is interpolated into the path unescaped, so each must be a plain path segment
        // without slashes.
        val context = "notebooks/$noteBookId/notecards/$noteCardId/smartcontents/$smartId/reminders/$reminderID"
        try {
            val response = deleteMethod(context) {
            }

            // Ktor's requestTime and responseTime are GMTDate values whose timestamp is epoch
            // milliseconds, so duration is the round trip in ms, e.g. 1700 - 1200 = 500.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decrypted before the success response is built, so a bad payload is
            // routed to error rather than success.
            val body: ReminderStatusResponse = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                body = body,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                duration = responseTime,
                true,
                100
            )

            success.invoke(successResponse)
        } catch (e: Exception) {
            // Any failure, whether transport, non-success status or body decryption, reaches the
            // caller only through error; success is never invoked after a throw.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getAllReminders(
        offset: Int,
        limit: Int,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("reminders") {
                // Paging values are sent as given; offset and limit are not checked for range or
                // sign here.
                url.parameters.append("offset", offset.toString())
                url.parameters.append("limit", limit.toString())
            }

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val body: ReminderListModel = response.getBodyDecrypted()

            val successResponse = SuccessResponse(
                body = body,
                statusCode = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                duration = responseTime,
                true,
                100
            )

            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
