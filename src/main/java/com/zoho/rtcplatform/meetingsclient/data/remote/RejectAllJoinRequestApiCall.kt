/*
 * Asks meetingsAPIHandler to reject the pending join requests of the given users in a conference,
 * then maps the outcome to an RTCPMeetingsResponse<Unit>. The response body is read once and
 * sorted into success or failure by status. Errors while reading or decoding are caught while the
 * response is still in hand, so that failure still carries its status. A failure before any
 * response exists becomes a failure holding only the cause, except coroutine cancellation, which
 * is rethrown.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlinx.serialization.decodeFromString
import kotlin.coroutines.cancellation.CancellationException
import kotlin.text.Charsets

/**
 * userIds is handed to rejectAllJoinRequest as is, and an empty list is not checked here; log
 * serves only as the label in the outer error log.
 */
internal suspend fun MeetingsAPIDataSource.rejectAllJoinRequestApiCall(
    log: String,
    conferenceId: String,
    userIds: List<String>,
): RTCPMeetingsResponse<Unit> = try {
    val response = meetingsAPIHandler.rejectAllJoinRequest(conferenceId, userIds)

    try {
        // Reading the body can throw, and that lands in the inner catch below.
        val body = response.bodyAsText(Charsets.UTF_8)
        when {
            response.status.isSuccess() -> {
                val data = body.let {
                    if (it.isNotEmpty())
                        // An empty body skips decoding and leaves data null; a body that fails to
                        // decode as Unit goes to the inner catch.
                        RTCPJson.decodeFromString<Unit>(it)
                    else
                        null
                }.also {
                    val logger = RTCPMeetingsClient.logger
                    // wmsevent requests are left out of the debug log
                    if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${response.request.method}, api=${response.call}," +
                                    " requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                                    "\n\tresponseData=$it"
                        )
                    }
                }

                // Example: a 200 with an empty body returns success with data null, responseCode
                // 200 and the headers as a map.
                RTCPMeetingsResponse.success(
                    data = data,
                    responseCode = response.status.value,
                    headers = response.headers.toMap())
            }

            else -> {
                val errorData = body.let {
                    if (it.isNotEmpty())
                        // An error body that is not valid ErrorResponse JSON throws here and is
                        // handled by the inner catch instead.
                        RTCPJson.decodeFromString<ErrorResponse>(it)
                    else
                        null
                }.also {
                    RTCPMeetingsClient.logger?.logE(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${response.request.method}, api=${response.call}," +
                                " requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                                "\n\terrorData=$it"
                    )
                }

                // The status code is set both on the Error and on the response itself; the three
                // Data fields stay null when the error body was empty.
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = errorData?.error,
                            _message = errorData?.message,
                            _code = errorData?.code)),
                    responseCode = response.status.value)
            }
        }
    } catch (throwable: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "method=${response.request.method}, api=${response.call}," +
                    " requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                    "\n\tthrowable=${throwable.stackTraceToString()}"
        )
        // Keeps the raw body text as _error and the status as _code; for example, a 500 with an
        // unparseable HTML body yields that HTML and 500.
        RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = response.status.value,
                data = RTCPMeetingsResponse.Error.Data(
                    _error = response.bodyAsText(Charsets.UTF_8),
                    _message = null,
                    _code = response.status.value),
                cause = throwable))
    }
} catch (throwable: Throwable) {
    // Cancellation is rethrown so the calling coroutine stops; turning it into a failure would let
    // the caller carry on as if the request had merely failed.
    if (throwable is CancellationException) throw throwable
    RTCPMeetingsClient.logger?.logE(
        RTCPMeetingsResponse::class.simpleName,
        "api=$log," +
                " throwable=${throwable.stackTraceToString()}"
    )
    // With no response there is no status or body, so only the cause is reported.
    RTCPMeetingsResponse.failure(
        error = RTCPMeetingsResponse.Error(responseCode = null, data = null, cause = throwable))
}
