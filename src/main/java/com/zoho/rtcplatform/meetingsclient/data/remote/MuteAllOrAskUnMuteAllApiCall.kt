/*
 * Asks the server to mute every participant of a conference, or to ask them all to unmute, and
 * wraps the result in an RTCPMeetingsResponse<Unit> that callers inspect instead of catching
 * exceptions. Control runs from the request through a single UTF-8 read of the body, then splits
 * on the status. A success decodes optional Unit data and returns the headers, while any other
 * status decodes an ErrorResponse. Each branch logs to RTCPMeetingsClient.logger if one is
 * present, and a throw at any stage ends as a failure result.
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

import kotlin.Unit
import kotlin.text.Charsets

/**
 * All request parameters, including the nullable actionId and the excludedIds list, are passed
 * unchanged to muteAllOrAskUnMuteAll; this function checks none of them.
 */
internal suspend inline fun MeetingsAPIHandler.muteAllOrAskUnMuteAllApiCall(
    log: String,
    meetingsAPIDataSource: MeetingsAPIDataSource,
    conferenceId: String,
    muteAll: Boolean,
    excludedIds: List<String>,
    unMuteRestrict: Boolean,
    actionId: Long?
): RTCPMeetingsResponse<Unit> {
    return try {
        // If the request itself throws, no httpResponse exists, so the outer catch reports a
        // failure with null responseCode and null data.
        val httpResponse = meetingsAPIDataSource.meetingsAPIHandler.muteAllOrAskUnMuteAll(conferenceId, muteAll, excludedIds, unMuteRestrict, actionId)
        try {
            val stringValue = httpResponse.bodyAsText(Charsets.UTF_8)
            if (httpResponse.status.isSuccess()) {
                // Non-empty success bodies go through the Unit decoder, so any decode exception
                // drops into the inner catch rather than returning success.
                val responseData = if (stringValue.isNotEmpty()) {
                    RTCPJson.decodeFromString<Unit>(stringValue)
                } else {
                    null
                }
                RTCPMeetingsClient.logger?.let { logger ->
                    if (!httpResponse.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${httpResponse.request.method}, api=${httpResponse.call}, " +
                                    "requestTime=${httpResponse.requestTime.timestamp}, " +
                                    "responseTime=${httpResponse.responseTime.timestamp}," +
                                    "\n\tresponseData=$responseData"
                        )
                    }
                }
                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = httpResponse.status.value,
                    headers = httpResponse.headers.toMap()
                )
            } else {
                // Server error fields are copied from ErrorResponse into Error.Data, and the
                // status code is passed both inside the Error and as the failure's own
                // responseCode.
                val errorData = if (stringValue.isNotEmpty())
                    RTCPJson.decodeFromString(ErrorResponse.serializer(), stringValue)
                else
                    null
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${httpResponse.request.method}, api=${httpResponse.call}, " +
                            "requestTime=${httpResponse.requestTime.timestamp}, " +
                            "responseTime=${httpResponse.responseTime.timestamp}," +
                            "\n\terrorData=$errorData"
                )
                RTCPMeetingsResponse.failure<Unit>(
                    RTCPMeetingsResponse.Error(
                        responseCode = httpResponse.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = errorData?.error,
                            _message = errorData?.message,
                            _code = errorData?.code
                        )
                    ),
                    responseCode = httpResponse.status.value
                )
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${httpResponse.request.method}, api=${httpResponse.call}, " +
                        "requestTime=${httpResponse.requestTime.timestamp}, " +
                        "responseTime=${httpResponse.responseTime.timestamp}," +
                        "\n\tthrowable=${throwable.stackTraceToString()}"
            )
            // Unlike the non-success branch, this failure gets no separate responseCode argument.
            // The status sits only inside Error, with the raw body text as _error and the status
            // again as _code.
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    responseCode = httpResponse.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = httpResponse.bodyAsText(Charsets.UTF_8),
                        _message = null,
                        _code = httpResponse.status.value),
                    cause = throwable
                )
            )
        }
    } catch (throwable: Throwable) {
        // This catch also receives anything thrown while the inner catch builds its failure, such
        // as the second body read, and it labels the log with the caller's log string.
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=${log}, throwable=${throwable.stackTraceToString()}"
        )
        RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(responseCode = null, data = null, cause = throwable))
    }
}
