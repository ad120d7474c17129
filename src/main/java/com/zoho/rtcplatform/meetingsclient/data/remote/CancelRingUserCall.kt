/*
 * Asks meetingsAPIHandler to cancel ringing one user in a conference, and turns the HTTP outcome
 * into an RTCPMeetingsResponse<Unit> instead of throwing. Two nested try blocks split failures:
 * the outer one covers the request call, the inner one covers reading, decoding and logging the
 * response. Success and error statuses each decode the body only when it is non-empty, log through
 * RTCPMeetingsClient.logger when one is set, and carry the status code.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap

import kotlin.text.Charsets

import kotlinx.serialization.decodeFromString

/**
 * The api argument is used only in the outer catch's log message, where no response is available
 * to describe the call.
 */
internal suspend fun MeetingsAPIDataSource.cancelRingUserCall(
    api: String,
    conferenceId: String,
    userId: String
): RTCPMeetingsResponse<Unit> {
    return try {
        val response = meetingsAPIHandler.cancelRingUser(conferenceId, userId)
        try {
            val bodyAsText = response.bodyAsText(Charsets.UTF_8)
            if (response.status.isSuccess()) {
                // An empty body yields null data rather than a decode attempt; a non-empty body
                // that fails to decode as Unit drops into the inner catch.
                val data = if (bodyAsText.isNotEmpty()) RTCPJson.decodeFromString<Unit>(bodyAsText) else null
                // Success logging is skipped when any request path segment equals "wmsevent", so a
                // path like /x/wmsevent/y is not logged; error responses are always logged.
                RTCPMeetingsClient.logger?.takeIf { response.call.request.url.pathSegments.contains("wmsevent").not() }?.logD(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=$data"
                )
                RTCPMeetingsResponse.success(
                    data = data,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                // Missing error, message or code fields reach Error.Data as null through the safe
                // calls.
                val errorResponse = if (bodyAsText.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(bodyAsText) else null
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=$errorResponse"
                )
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = errorResponse?.error,
                            _message = errorResponse?.message,
                            _code = errorResponse?.code
                        )
                    ),
                    responseCode = response.status.value
                )
            }
        } catch (e: Throwable) {
            // The response could not be handled; report the raw body together with the throwable
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${e.stackTraceToString()}"
            )
            // Unlike the failure above, no top-level responseCode is passed here; the raw body
            // goes in _error and the status code in _code. If re-reading the body throws, the
            // outer catch handles it.
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = response.bodyAsText(Charsets.UTF_8),
                        _message = null,
                        _code = response.status.value
                    ),
                    cause = e
                )
            )
        }
    } catch (e: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=${api}, throwable=${e.stackTraceToString()}"
        )
        // Both responseCode and data are null because this path keeps only the throwable.
        RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(responseCode = null, data = null, cause = e)
        )
    }
}
