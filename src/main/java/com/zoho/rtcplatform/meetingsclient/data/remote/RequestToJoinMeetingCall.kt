/*
 * Sends a request-to-join call for a conference through the data source's meetingsAPIHandler and
 * turns the HTTP result into an RTCPMeetingsResponse. A success status decodes the body as
 * RequestToJoinResponse, and any other status decodes it as ErrorResponse. Each outcome is logged
 * whenever RTCPMeetingsClient.logger is set. Two nested try blocks split failures: the inner one
 * handles errors after a response exists, so its status can still be reported, while the outer one
 * handles the request itself failing.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.RequestToJoinResponse
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap

import kotlin.text.Charsets

/**
 * The log argument appears only in the outer catch's log line, to identify the call when no
 * response exists.
 */
internal suspend fun MeetingsAPIDataSource.requestToJoinMeetingCall(
    log: String,
    conferenceId: String,
    userDisplayName: String,
    sessionId: String
): RTCPMeetingsResponse<RequestToJoinResponse?> {
    return try {
        val callResponse =
            meetingsAPIHandler.requestToJoinMeeting(conferenceId, userDisplayName, sessionId)

        try {
            // The body is read once here and shared by both status branches.
            val responseAsText = callResponse.bodyAsText(Charsets.UTF_8)
            if (callResponse.status.isSuccess()) {
                // An empty body skips the decoder, so a success with no content yields success
                // data of null.
                val responseAsData = if ((responseAsText.length) > 0) {
                    RTCPJson.decodeFromString(RequestToJoinResponse.serializer(), responseAsText)
                } else {
                    null
                }

                // WMS event calls are not logged
                RTCPMeetingsClient.logger?.let {
                    // A request is skipped only when one whole path segment equals wmsevent, not
                    // when a segment merely contains it.
                    if (!callResponse.call.request.url.pathSegments.contains("wmsevent")) it.logD(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${callResponse.request.method}, api=${callResponse.call}, requestTime=${callResponse.requestTime.timestamp}, responseTime=${callResponse.responseTime.timestamp},\n\tresponseData=$responseAsData"
                    )
                }

                // The headers are copied with toMap, so each header name maps to its list of
                // values.
                RTCPMeetingsResponse.success(
                    responseAsData,
                    callResponse.status.value,
                    callResponse.headers.toMap()
                )
            } else {
                val responseAsData = if ((responseAsText.length) > 0) {
                    RTCPJson.decodeFromString(ErrorResponse.serializer(), responseAsText)
                } else {
                    null
                }

                RTCPMeetingsClient.logger?.let {
                    it.logE(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${callResponse.request.method}, api=${callResponse.call}, requestTime=${callResponse.requestTime.timestamp}, responseTime=${callResponse.responseTime.timestamp},\n\terrorData=$responseAsData"
                    )
                }

                // The status code is stored both in the Error and as the failure's own
                // responseCode.
                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        responseCode = callResponse.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = responseAsData?.error,
                            _message = responseAsData?.message,
                            _code = responseAsData?.code
                        )
                    ),
                    responseCode = callResponse.status.value
                )
            }
        } catch (throwable: Throwable) {
            // A decode failure on any status, such as malformed JSON with status 200, ends here
            // and becomes a failure that carries the raw body text and the status code.
            RTCPMeetingsClient.logger?.let {
                it.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${callResponse.request.method}, api=${callResponse.call}, requestTime=${callResponse.requestTime.timestamp}, responseTime=${callResponse.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
                )
            }

            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    responseCode = callResponse.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = callResponse.bodyAsText(Charsets.UTF_8),
                        _code = callResponse.status.value
                    , _message = null),
                    cause = throwable
                )
            )
        }

    } catch (throwable: Throwable) {
        // This also receives anything thrown inside the inner catch. The resulting Error has no
        // response code and no data.
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, throwable=${throwable.stackTraceToString()}"
        )

        RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(cause = throwable, data = null))
    }
}
