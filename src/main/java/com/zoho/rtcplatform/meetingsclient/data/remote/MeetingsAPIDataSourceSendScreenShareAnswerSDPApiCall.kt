/*
 * Turns one screen-share answer SDP request made through meetingsAPIHandler into an
 * RTCPMeetingsResponse, so callers get a value instead of an exception. The body is read once as
 * UTF-8 text and decoded by status: as Unit on success and as ErrorResponse otherwise. Two nested
 * try blocks separate the failures. The inner one covers a response that arrived but could not be
 * read or parsed, and keeps its status code. The outer one covers the request itself failing, so
 * no status exists.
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
 * Sends the screen-share answer SDP and maps every outcome to an RTCPMeetingsResponse; this
 * function throws only to propagate cancellation, and any other Throwable becomes a failure. log is used only to label the
 * request when no response was received.
 */
internal suspend fun MeetingsAPIDataSource.sendScreenShareAnswerSDPApiCall(
    log: String,
    conferenceId: String,
    peerId: String,
    sdp: String,
    iceCandidateSDP: String,
    retry: Boolean,
    actionId: Long?,
): RTCPMeetingsResponse<Unit> {
    return try {
        val response = meetingsAPIHandler.sendScreenShareAnswerSDP(
            conferenceId,
            peerId,
            sdp,
            iceCandidateSDP,
            retry,
            actionId,
        )
        try {
            val responseText = response.bodyAsText(Charsets.UTF_8)

            if (response.status.isSuccess()) {
                // An empty body skips decoding and leaves responseData null. A non-empty body must
                // parse as JSON for Unit, or control passes to the inner catch.
                val responseData = responseText.takeIf { it.isNotEmpty() }
                    ?.let { RTCPJson.decodeFromString<Unit>(it) }

                // Success is logged at debug level only when the request path has no "wmsevent"
                // segment. The error logs below have no such filter.
                RTCPMeetingsClient.logger?.takeIf { !response.call.request.url.pathSegments.contains("wmsevent") }?.logD(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${responseData}")

                RTCPMeetingsResponse.success(
                    responseData,
                    response.status.value,
                    response.headers.toMap())
            } else {
                // An empty error body leaves errorData null, so every field of Error.Data becomes
                // null while the HTTP status is still reported.
                val errorData = responseText.takeIf { it.isNotEmpty() }
                    ?.let { RTCPJson.decodeFromString<ErrorResponse>(it) }

                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=$errorData"
                )

                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        response.status.value,
                        RTCPMeetingsResponse.Error.Data(
                            errorData?.error,
                            errorData?.message,
                            errorData?.code)),
                    response.status.value)
            }
        } catch (t: Throwable) {
            // Reading or parsing the response failed; report the raw body with the status code
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${t.stackTraceToString()}"
            )
            // The body is read a second time below. If that read throws, the exception leaves this
            // catch, and the outer catch reports a failure with no status.
            val statusCode = response.status.value
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    response.status.value,
                    RTCPMeetingsResponse.Error.Data(
                        response.bodyAsText(Charsets.UTF_8),
                        null,
                        statusCode),
                    t))
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, throwable=${t.stackTraceToString()}")
        // Status and data are null because no HTTP response was obtained; only the throwable
        // describes the cause.
        RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(null, null, t))
    }
}
