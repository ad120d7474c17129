/*
 * Builds the endpoint path for one reminder of a note card and sends a GET, PUT or DELETE through
 * request helpers inherited from BaseApiHelper. All three methods choose the path with the same
 * rule: a shared smart note wins over a shared note, and anything else goes under the caller's
 * notePlatform prefix. The reply is cast to HttpResponse and passed through getSuccessResponse
 * before success runs. Any exception, including one from the cast or from the success callback, is
 * sent to NetworkUtil.handleException with the error callback.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.request.RemindersStatusRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderDetailResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

// Reminder calls for notes and smart notes; each call reports to the success or error callback given.
class ReminderNetworkImpl: BaseApiHelper(), ReminderNetworkRepository {

    /**
     * Fetches one reminder. With noteCardId 42, reminderID 7, isSharedSmart true and
     * parentSmartcontentId 9, the path is share/notecards/42/smartcontents/9/reminders/7; with
     * only isSharedNote true it is share/notecards/42/reminders/7.
     */
    override suspend fun getReminderDetailForNote(noteCardId: String, reminderID: String,isSharedNote: Boolean,isSharedSmart:Boolean, parentSmartcontentId: String?,
                                                  notePlatform: String, success:
                                                  suspend (SuccessResponse<ReminderDetailResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {

        // isSharedSmart is checked first, so when both flags are true the smart-content path is
        // used and isSharedNote has no effect.
        val path = when {
            isSharedSmart -> buildString {
                append("share/notecards/")
                append(noteCardId)
                append("/smartcontents/")
                append(parentSmartcontentId)
                append("/reminders/")
                append(reminderID)
            }
            isSharedNote -> "share/notecards/$noteCardId/reminders/$reminderID"
            else         -> buildString {
                // notePlatform is joined to noteCardId with no separator, so any slash between
                // them has to be part of notePlatform itself.
                append(notePlatform)
                append(noteCardId)
                append("/reminders/")
                append(reminderID)
            }
        }

        try {
            // The cast throws if the helper returns something other than an HttpResponse, and that
            // exception is reported through error by the catch below.
            val result = getMethod(
                    updatedURL = path,
                    ignoreContentEncode = false,
                    updatedHeaders = null,
                    dataParser = null,
                    outgoingContent = null,
                    decoder = { }
            ) as HttpResponse
            // success runs inside the try, so an exception it throws is also passed to error, even
            // after success has begun.
            success(getSuccessResponse(result))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Sends remindersStatusRequest as the PUT body, using the same path rules as the fetch.
     */
    override suspend fun changeReminderStatusForNote(noteCardId: String, reminderID: String,isSharedNote: Boolean,isSharedSmart:Boolean, parentSmartcontentId: String?,
                                                     remindersStatusRequest: RemindersStatusRequest, notePlatform: String,
                                                     success: suspend (SuccessResponse<ReminderStatusResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {

        // This path rule also appears in the fetch and the delete. If it changes here, change it
        // in all three methods so they keep addressing the same reminder.
        val path = when {
            isSharedSmart -> buildString {
                append("share/notecards/")
                append(noteCardId)
                append("/smartcontents/")
                append(parentSmartcontentId)
                append("/reminders/")
                append(reminderID)
            }
            isSharedNote -> "share/notecards/$noteCardId/reminders/$reminderID"
            else         -> buildString {
                append(notePlatform)
                append(noteCardId)
                append("/reminders/")
                append(reminderID)
            }
        }

        try {
            val result = putMethod(
                    updatedURL = path,
                    ignoreContentEncode = false,
                    updatedHeaders = null,
                    dataParser = null,
                    outgoingContent = remindersStatusRequest,
                    decoder = { }
            ) as HttpResponse
            success(getSuccessResponse(result))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Deletes the reminder at the same path used for fetching. The DELETE carries no body, and the
     * reply is delivered as a ReminderStatusResponse.
     */
    override suspend fun deleteReminderForNote(noteCardId: String, reminderID: String, isSharedNote:Boolean,isSharedSmart:Boolean,parentSmartcontentId: String?,
                                               notePlatform: String, success:
                                               suspend (SuccessResponse<ReminderStatusResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {

        val path = when {
            isSharedSmart -> buildString {
                append("share/notecards/")
                append(noteCardId)
                append("/smartcontents/")
                append(parentSmartcontentId)
                append("/reminders/")
                append(reminderID)
            }
            isSharedNote -> "share/notecards/$noteCardId/reminders/$reminderID"
            else         -> buildString {
                append(notePlatform)
                append(noteCardId)
                append("/reminders/")
                append(reminderID)
            }
        }

        try {
            val result = deleteMethod(
                    updatedURL = path,
                    ignoreContentEncode = false,
                    updatedHeaders = null,
                    dataParser = null,
                    outgoingContent = null,
                    decoder = { }
            ) as HttpResponse
            success(getSuccessResponse(result))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
