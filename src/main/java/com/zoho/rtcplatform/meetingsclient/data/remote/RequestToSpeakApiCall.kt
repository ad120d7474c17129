/*
 * Sends a request-to-speak call for a conference session through meetingsAPIHandler and returns
 * the outcome as an RTCPMeetingsResponse rather than throwing. An outer try covers building and
 * sending the request, and an inner try covers reading and decoding the reply, so each stage fills
 * Error differently. Success bodies decode into the caller's type R and error bodies into
 * ErrorResponse, both through RTCPJson.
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

import kotlinx.serialization.decodeFromString

/**
 * Inline and reified so that decodeFromString<R> sees the concrete type at each call site. log
 * only names the call when no response exists.
 */
internal suspend inline fun <reified R> MeetingsAPIDataSource.requestToSpeakApiCall(
    log: String,
    conferenceId: String,
    sessionId: String
): RTCPMeetingsResponse<R> {
    return try {
        val response = meetingsAPIHandler.requestToSpeak(conferenceId, sessionId)
        try {
            // The body is read once and shared by both status branches. Empty text means there is
            // no payload to decode.
            val responseBody = response.bodyAsText()
            if (response.status.isSuccess()) {
                //Success in response
                val responseData =
                    if (responseBody.isNotEmpty()) {
                        // A body that does not fit R throws into the inner catch, so a successful
                        // status such as 200 still ends as a failure carrying that code.
                        RTCPJson.decodeFromString<R>(responseBody)
                    } else {
                        // An empty successful body gives success with data null rather than a
                        // decode error.
                        null
                    }
                // Calls to the event endpoint are not logged
                val logger = RTCPMeetingsClient.logger
                // pathSegments compares whole segments, so /a/wmsevent/b is skipped while a
                // segment like wmsevents is still logged.
                if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
                    logger.logD(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=" + response.request.method +
                                ", api=" + response.call +
                                ", requestTime=" + response.requestTime.timestamp +
                                ", responseTime=" + response.responseTime.timestamp +
                                ",\n\tresponseData=" + responseData
                    )
                }
                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                //Error in response
                val errorData = if (responseBody.isNotEmpty()) {
                    // A non-empty body that is not valid ErrorResponse JSON throws into the inner
                    // catch, which keeps the raw text instead.
                    RTCPJson.decodeFromString<ErrorResponse>(responseBody)
                } else null
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=" + response.request.method +
                            ", api=" + response.call +
                            ", requestTime=" + response.requestTime.timestamp +
                            ", responseTime=" + response.responseTime.timestamp +
                            ",\n\terrorData=" + errorData
                )
                // With an empty error body all three fields are null, and only the status code
                // identifies the error.
                RTCPMeetingsResponse.failure<R>(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = errorData?.error,
                            _message = errorData?.message,
                            _code = errorData?.code
                        )
                    ), responseCode = response.status.value
                )
            }
        } catch (e: Throwable) {
            //Exception in response
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=" + response.request.method +
                        ", api=" + response.call +
                        ", requestTime=" + response.requestTime.timestamp +
                        ", responseTime=" + response.responseTime.timestamp +
                        ",\n\tthrowable=" + e.stackTraceToString()
            )
            // Reached when reading or decoding fails. The raw body becomes _error, the status
            // doubles as _code, and the exception is kept as cause.
            RTCPMeetingsResponse.failure<R>(
                error = RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = response.bodyAsText(), _message = null, _code = response.status.value
                    ),
                    cause = e
                )
            )
        }
    } catch (e: Throwable) {
        //Exception in request. Exception while sending or Exception in request building
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=" + log + ", throwable=" + e.stackTraceToString()
        )
        // No response exists, so responseCode and data are null and only cause describes the
        // failure.
        RTCPMeetingsResponse.failure<R>(
            error = RTCPMeetingsResponse.Error(
                responseCode = null, data = null, cause = e
            )
        )
    }
}
