/*
 * Sends a reject-join-request call through the data source's API handler and returns the outcome
 * as an RTCPMeetingsResponse instead of throwing. A success status decodes the body as Unit and
 * logs at debug level. An error status decodes the body as ErrorResponse and copies its code,
 * message and error into the failure. A throwable while reading or decoding the response becomes a
 * failure carrying the raw body, and a throwable from the request itself becomes a failure with no
 * response code. Coroutine cancellation is rethrown from both catch blocks.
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
import kotlin.text.Charsets
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.decodeFromString

/**
 * The log text is used only by the outer catch, where it labels the failed call because no
 * response exists to describe it.
 */
internal suspend fun MeetingsAPIDataSource.rejectJoinRequestCall(
    log: String,
    conferenceId: String,
    userId: String
): RTCPMeetingsResponse<Unit> {
    return try {
        val response = meetingsAPIHandler.rejectJoinRequest(conferenceId, userId)
        // The nested try keeps the response in scope, so decoding or reading errors can still be
        // reported with its status, method and timestamps.
        try {
            val responseAsString = response.bodyAsText(Charsets.UTF_8)
            if (response.status.isSuccess()) {
                // An empty body gives null data rather than being passed to the decoder.
                val unit = if (responseAsString.isNotEmpty()) {
                    RTCPJson.decodeFromString<Unit>(responseAsString)
                } else {
                    null
                }
                RTCPMeetingsClient.logger?.let {
                    // Requests whose URL path contains a "wmsevent" segment are not logged on
                    // success.
                    if (response.call.request.url.pathSegments.contains("wmsevent").not()) {
                        it.logD(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${response.request.method}, " +
                                    "api=${response.call}, " +
                                    "requestTime=${response.requestTime.timestamp}, " +
                                    "responseTime=${response.responseTime.timestamp}," +
                                    "\n\tresponseData=${unit}"
                        )
                    }
                }
                RTCPMeetingsResponse.success(
                    data = unit,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                val errorResponse = if (responseAsString.isNotEmpty()) {
                    // A malformed error body throws here and falls into the inner catch, which
                    // reports the raw body text instead of the parsed fields.
                    RTCPJson.decodeFromString<ErrorResponse>(responseAsString)
                } else {
                    null
                }
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, " +
                            "api=${response.call}, " +
                            "requestTime=${response.requestTime.timestamp}, " +
                            "responseTime=${response.responseTime.timestamp}," +
                            "\n\terrorData=${errorResponse}"
                )
                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _code = errorResponse?.code,
                            _message = errorResponse?.message,
                            _error = errorResponse?.error)
                    ),
                    response.status.value
                )
            }
        } catch (throwable: Throwable) {
            // Cancellation must propagate so the calling coroutine actually stops rather than
            // receiving a failure result.
            if (throwable is CancellationException) throw throwable
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${response.request.method}, " +
                        "api=${response.call}, " +
                        "requestTime=${response.requestTime.timestamp}, " +
                        "responseTime=${response.responseTime.timestamp}," +
                        "\n\tthrowable=${throwable.stackTraceToString()}"
            )
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = response.bodyAsText(Charsets.UTF_8),
                        _message = null,
                        _code = response.status.value
                    ),
                    cause = throwable
                )
            )
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, " +
                    "throwable=${throwable.stackTraceToString()}"
        )
        // Both responseCode and data are null because the request never produced a response.
        RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(
                responseCode = null,
                data = null,
                cause = throwable
            )
        )
    }
}
