/*
 * Calls restrictOrUnRestrictUnMute on meetingsAPIHandler for one conference, passing excludedIds
 * and an optional actionId, and converts the reply into an RTCPMeetingsResponse. The request runs
 * in an outer try and the reading and decoding of its reply in an inner try. As a result, a send
 * failure, an error status and an unreadable body each fill Error in a different way. Both catches
 * test for CancellationException before doing anything else.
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

import kotlin.coroutines.cancellation.CancellationException

/**
 * Calls restrictOrUnRestrictUnMute for a conference and wraps every outcome but coroutine
 * cancellation in an RTCPMeetingsResponse; cancellation is rethrown. R is reified because the success body is
 * decoded into it.
 */
internal suspend inline fun <reified R> MeetingsAPIDataSource.restrictOrUnRestrictUnMuteApiCall(
    log: String,
    conferenceId: String,
    restrictUnMute: Boolean,
    excludedIds: List<String>,
    actionId: Long?
): RTCPMeetingsResponse<R> {
    return try {
        // All four arguments reach the handler unchanged. A null actionId is not checked or
        // replaced here.
        val response = meetingsAPIHandler.restrictOrUnRestrictUnMute(
            conferenceId,
            restrictUnMute,
            excludedIds,
            actionId
        )
        try {
            // The body is read once and reused by both branches. An empty string is treated as no
            // payload.
            val responseBody = response.bodyAsText()
            if (response.status.isSuccess()) {
                //Success in response
                val responseData =
                    if (responseBody.isNotEmpty()) {
                        // If the body cannot be decoded as R, the exception goes to the inner
                        // catch, so a successful status can still produce a failure response.
                        RTCPJson.decodeFromString<R>(responseBody)
                    } else {
                        // An empty successful body yields success with data null.
                        null
                    }
                // Calls to the event endpoint are not logged
                val logger = RTCPMeetingsClient.logger
                // Only a path segment exactly equal to wmsevent suppresses this debug log. A
                // longer segment containing it does not.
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
                    // Malformed error JSON throws here and is handled by the inner catch, which
                    // falls back to the raw body text.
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
                // ErrorResponse fields are copied as they are. If the body was empty all three are
                // null and responseCode alone identifies the error.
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
            // The check comes before logging, so a cancelled coroutine propagates instead of being
            // recorded and wrapped as a failure.
            if (e is CancellationException) throw e
            //Exception in response
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=" + response.request.method +
                        ", api=" + response.call +
                        ", requestTime=" + response.requestTime.timestamp +
                        ", responseTime=" + response.responseTime.timestamp +
                        ",\n\tthrowable=" + e.stackTraceToString()
            )
            // The body could not be turned into R or ErrorResponse, so its raw text is stored as
            // _error and the status code is repeated as _code.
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
        // Covers cancellation raised while the request is being built or sent, which the inner
        // check never sees.
        if (e is CancellationException) throw e
        //Exception in request. Exception while sending or Exception in request building
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=" + log + ", throwable=" + e.stackTraceToString()
        )
        // No response was received, so responseCode and data are null and the cause carries the
        // failure. The log message above names the call through log.
        RTCPMeetingsResponse.failure<R>(
            error = RTCPMeetingsResponse.Error(
                responseCode = null, data = null, cause = e
            )
        )
    }
}
