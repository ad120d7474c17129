/*
 * Sends an answer SDP plus ICE candidate SDP for a conference through the data source's API
 * handler and turns the HTTP outcome into an RTCPMeetingsResponse. Errors are handled in two
 * layers. The outer try covers making the request. The inner runCatching covers reading, decoding
 * and logging once a response exists. Every path logs through the client's optional logger before
 * building its result, and logging is skipped when no logger is set.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Returns a response object instead of throwing, except that cancellation is rethrown; success carries status and headers,
 * failure carries whatever detail was available.
 */
internal suspend fun sendAnswerSdpApiCall(
    log: String,
    source: MeetingsAPIDataSource,
    conferenceId: String,
    meetingConnectionMode: MeetingConnectionMode,
    sdp: String,
    iceCandidateSDP: String,
    retry: Boolean,
    actionId: Long?
): RTCPMeetingsResponse<Unit> {
    // The outer catch has no response object, so its log uses the caller-supplied log string to
    // identify the call.
    return try {
        val response = source.meetingsAPIHandler.sendAnswerSDP(
            conferenceId, meetingConnectionMode, sdp, iceCandidateSDP, retry, actionId
        )

        runCatching {
            // The body is read once as UTF-8 text and reused for both success and error decoding.
            val responseTextData = response.bodyAsText(Charsets.UTF_8)
            if (response.status.isSuccess()) {
                // An empty body skips decoding and leaves data null, so a successful call with no
                // content still yields a success result.
                val responseData = if (responseTextData.isNotEmpty()) {
                    RTCPJson.decodeFromString<Unit>(responseTextData)
                } else null
                RTCPMeetingsClient.logger?.let { logger ->
                    // WMS event calls are not logged on success
                    if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                        // Success is logged at debug level with method, call, request and response
                        // timestamps and the decoded data, which is null for an empty body.
                        logger.logD(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${response.request.method}, " +
                                    "api=${response.call}, " +
                                    "requestTime=${response.requestTime.timestamp}, " +
                                    "responseTime=${response.responseTime.timestamp}," +
                                    "\n\tresponseData=$responseData"
                        )
                    }
                }
                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                val errorData = if (responseTextData.isNotEmpty()) {
                    // A non-empty body that does not parse as ErrorResponse throws here and lands
                    // in getOrElse, which falls back to the raw body text.
                    RTCPJson.decodeFromString<ErrorResponse>(responseTextData)
                } else null
                // Unlike the success log, error responses are logged whatever the path segments
                // are.
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, " +
                            "api=${response.call}, " +
                            "requestTime=${response.requestTime.timestamp}, " +
                            "responseTime=${response.responseTime.timestamp}," +
                            "\n\terrorData=$errorData"
                )
                // Error fields are copied one by one from the parsed body. With an empty body all
                // three are null, while the HTTP status is still recorded on both the error and
                // the response.
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = errorData?.error,
                            _message = errorData?.message,
                            _code = errorData?.code
                        )
                    ),
                    responseCode = response.status.value
                )
            }
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            // Reached when reading, decoding or logging threw. Cancellation was rethrown just
            // above, so coroutine cancellation never becomes a failure result.
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${response.request.method}, " +
                        "api=${response.call}, " +
                        "requestTime=${response.requestTime.timestamp}, " +
                        "responseTime=${response.responseTime.timestamp}," +
                        "\n\tthrowable=${throwable.stackTraceToString()}"
            )
            // The raw body text goes in _error and the status code is reused as _code, so callers
            // still see what the server sent when it was not valid ErrorResponse JSON.
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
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
        // Rethrowing keeps coroutine cancellation propagating instead of reporting it as a failed
        // call.
        if (throwable is CancellationException) throw throwable
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, throwable=${throwable.stackTraceToString()}"
        )
        // Without a response there is no status or body, so responseCode and data are null and
        // only the cause carries detail.
        RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = null,
                data = null,
                cause = throwable
            )
        )
    }
}
