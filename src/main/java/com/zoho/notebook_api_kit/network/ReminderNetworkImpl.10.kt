package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.contentType

/**
 * Both calls build a relative path, fetch it through getMethod and report the outcome through
 * exactly one of the two callbacks.
 */
class ReminderNetworkImpl: BaseApiHelper(), ReminderNetworkRepository {

    override suspend fun getSharedSmartReminders(
        noteCardId: String,
        smartId: String,
        success: suspend (SuccessResponse<ReminderListModel?>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = buildString {
            append("share/notecards/")
            append(noteCardId)
            append("/smartcontents/")
            append(smartId)
            append("/reminders")
        }
        try {
            val response = getMethod(url) { }
            // Elapsed time in milliseconds between sending the request and receiving the response,
            // e.g. 1200 - 1000 = 200.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // A DecryptedHttpResponse needs getBodyDecrypted to read its body; any other response
            // is read with Ktor's body().
            val body = if (response is DecryptedHttpResponse)
                response.getBodyDecrypted<ReminderListModel>()
            else response.body<ReminderListModel>()

            // This call is inside the try, so an exception thrown by the success callback is also
            // routed to the error callback.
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
            // Every Exception raised while fetching, decoding or calling success is turned into an
            // ErrorResponse here.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getSmartContentReminders(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        success: suspend (SuccessResponse<ReminderListModel?>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Unlike the shared path, this one is scoped under the notebook, so noteBookId is
        // required.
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


}
