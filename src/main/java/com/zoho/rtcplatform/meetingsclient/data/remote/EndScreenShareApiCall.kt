/*
 * Sends the end-screen-share request for a conference and user through the data source's
 * meetingsAPIHandler and turns the outcome into an RTCPMeetingsResponse<Unit> instead of throwing.
 * A status accepted by isSuccess becomes a success with any decoded body and the headers. Any
 * other status becomes a failure built from the decoded ErrorResponse. Body or decode errors
 * become a failure carrying the raw body text, and errors before any response exists become a
 * failure with no response code.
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

import kotlin.text.Charsets

internal suspend inline fun MeetingsAPIDataSource.endScreenShareApiCall(
    log: String,
    conferenceId: String,
    userId: String,
): RTCPMeetingsResponse<Unit> {
    // The outer try covers sending the request, so a throw here has no response to report and
    // lands in the last catch, which logs only the log label.
    try {
        val response = meetingsAPIHandler.endScreenShare(
            conferenceId = conferenceId,
            userId = userId,
        )
        // The inner try covers reading and decoding the body; since the response exists, its catch
        // can still report the status and timings.
        try {
            val responseStr = response.bodyAsText(Charsets.UTF_8)

            return if (response.status.isSuccess()) {
                // An empty body is not decoded, so a successful status with "" returns success
                // with data = null rather than a failure.
                val responseData = if (responseStr.isNotEmpty()) {
                    RTCPJson.decodeFromString<Unit>(responseStr)
                } else {
                    null
                }
                // Nothing is logged when no logger is set, and successful calls whose path has a
                // "wmsevent" segment are not debug-logged.
                RTCPMeetingsClient.logger?.let { logger ->
                    if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            tag = RTCPMeetingsResponse::class.simpleName,
                            message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=$responseData")
                    }
                }
                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = response.status.value,
                    headers = response.headers.toMap())
            } else {
                // For example, a 404 with an empty body gives errorData = null, so every
                // Error.Data field is null while responseCode is 404.
                val errorData = if (responseStr.isNotEmpty()) {
                    RTCPJson.decodeFromString<ErrorResponse>(responseStr)
                } else {
                    null
                }
                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.simpleName,
                    message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=$errorData")
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _code = errorData?.code,
                            _error = errorData?.message,
                            _message = errorData?.error)),
                    responseCode = response.status.value)
            }
        } catch (t: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.simpleName,
                message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${t.stackTraceToString()}")
            // The body is read again here; that call is outside the inner try, so if it throws,
            // the outer catch returns a failure without a response code.
            return RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _message = response.bodyAsText(Charsets.UTF_8),
                        _error = null,
                        _code = response.status.value),
                    cause = t))
        }

    } catch (t: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse::class.simpleName,
            message = "api=${log}, throwable=${t.stackTraceToString()}")
        return RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = null,
                data = null,
                cause = t))
    }
}
