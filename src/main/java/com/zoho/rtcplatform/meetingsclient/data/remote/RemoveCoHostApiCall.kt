/*
 * Performs the remove co-host request for one conference and user, and turns every outcome into an
 * RTCPMeetingsResponse instead of throwing. The response body is read once as UTF-8 text, then the
 * HTTP status picks the branch: a success result carrying the headers, or a failure built from a
 * decoded ErrorResponse. An inner catch handles errors once a response exists, keeping its status
 * code. An outer catch handles errors in the request itself, where no status is available.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.bodyAsText
import io.ktor.util.toMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.text.Charsets

/**
 * Sends the remove co-host request and maps the HTTP response, or any failure, into an [RTCPMeetingsResponse].
 */
internal suspend inline fun MeetingsAPIDataSource.removeCoHostApiCall(log: String, conferenceId: String, userId: String): RTCPMeetingsResponse<Unit> {
    // The outer try covers the network call, so a failure here has no response to report a status
    // from.
    return try {
        val response = meetingsAPIHandler.removeCoHost(conferenceId, userId)
        // Errors from reading or decoding the body land in the inner catch, so the HTTP status
        // still appears in the result.
        try {
            val bodyAsString = response.bodyAsText(Charsets.UTF_8)
            if (response.status.isSuccess()) {
                // An empty body gives null data instead of decoding an empty string, which would
                // throw and fall into the inner catch.
                val body = if (bodyAsString.isNotEmpty()) RTCPJson.decodeFromString<Unit>(bodyAsString) else null

                val logger = RTCPMeetingsClient.logger
                // Debug logging is skipped whenever any whole path segment of the request URL
                // equals "wmsevent".
                if (logger != null && "wmsevent" !in response.call.request.url.pathSegments) {
                    logger.logD(
                        tag = RTCPMeetingsResponse::class.simpleName,
                        message = "method=${response.request.method}" +
                                ", api=${response.call}" +
                                ", requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}" +
                                ",\n\tresponseData=${body}"
                    )
                }

                RTCPMeetingsResponse.success(
                    data = body,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                // An error status with an empty body still yields a failure, but its Data has null
                // error, message and code.
                val error = if (bodyAsString.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(bodyAsString) else null

                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.simpleName,
                    message = "method=${response.request.method}" +
                            ", api=${response.call}" +
                            ", requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}" +
                            ",\n\terrorData=${error}"
                )

                RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = error?.error,
                        _message = error?.message,
                        _code = error?.code
                    )
                ).let { RTCPMeetingsResponse.failure(error = it, responseCode = response.status.value) }
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.simpleName,
                message = "method=${response.request.method}" +
                        ", api=${response.call}" +
                        ", requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}" +
                        ",\n\tthrowable=${throwable.stackTraceToString()}"
            )
            // Here _error holds the raw body text and _code repeats the HTTP status, because the
            // body could not be decoded.
            RTCPMeetingsResponse.Error(
                responseCode = response.status.value,
                data = RTCPMeetingsResponse.Error.Data(
                    _error = response.bodyAsText(Charsets.UTF_8),
                    _message = null,
                    _code = response.status.value
                ),
                cause = throwable
            ).let { RTCPMeetingsResponse.failure(error = it) }
        }
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so coroutine cancellation still propagates instead of becoming
        // a failure result.
        if (throwable is CancellationException) throw throwable
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse::class.simpleName,
            message = "api=${log}" +
                    ", throwable=${throwable.stackTraceToString()}"
        )
        // With no response, both responseCode and data are null and only the cause describes the
        // failure.
        RTCPMeetingsResponse.Error(responseCode = null, data = null, cause = throwable).let { RTCPMeetingsResponse.failure(error = it) }
    }
}
