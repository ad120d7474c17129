/*
 * Sends the assign-host request for a conference user and session through meetingsAPIHandler, and
 * turns each outcome into an RTCPMeetingsResponse<Unit> instead of throwing. Two nested try blocks
 * split the failures. The outer block covers the request itself. The inner block covers reading
 * and decoding the body once a response exists. A success status yields a success carrying the
 * decoded body, the status and the headers; any other status yields a failure built from the
 * parsed error body.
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
import kotlinx.serialization.decodeFromString

internal suspend inline fun MeetingsAPIDataSource.assignHostApiCall(
    log: String,
    conferenceId: String,
    userId: String,
    sessionId: String
): RTCPMeetingsResponse<Unit> {
    return try {
        // If this call throws, no response exists, so control goes to the outer catch, which can
        // only report the caller's log label.
        val response = meetingsAPIHandler.assignHost(conferenceId, userId, sessionId)
        try {
            val json = response.bodyAsText(Charsets.UTF_8)
            if (response.status.isSuccess()) {
                // An empty body leaves data null, so the success is created with null rather than
                // Unit.
                val data = if (json.isNotEmpty()) {
                    RTCPJson.decodeFromString<Unit>(json)
                } else null
                // Responses of "wmsevent" calls are not logged
                if (RTCPMeetingsClient.logger != null && response.call.request.url.pathSegments.contains("wmsevent").not()) {
                    RTCPMeetingsClient.logger?.logD(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${data}"
                    )
                }
                RTCPMeetingsResponse.success(data, response.status.value, response.headers.toMap())
            } else {
                // For example, a 403 with an empty body gives Error(403, Data(null, null, null))
                // plus status 403.
                val data = if (json.isNotEmpty()) {
                    RTCPJson.decodeFromString<ErrorResponse>(json)
                } else null
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${data}"
                )
                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        response.status.value,
                        RTCPMeetingsResponse.Error.Data(
                            data?.error,
                            data?.message,
                            data?.code
                        )
                    ),
                    response.status.value
                )
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
            )
            val httpStatusCode = response.status.value
            // The body is read a second time here; if that read throws, the exception leaves this
            // catch and is caught by the outer one.
            val json = response.bodyAsText(Charsets.UTF_8)
            // Because the body could not be parsed, the raw body text goes into the error slot and
            // the HTTP status is reused as the code.
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    httpStatusCode,
                    RTCPMeetingsResponse.Error.Data(
                        json,
                        null,
                        httpStatusCode
                    ),
                    throwable
                )
            )
        }
    } catch (throwable: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, throwable=${throwable.stackTraceToString()}"
        )
        // Both status and data are null because no response was obtained.
        RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(null, null, throwable)
        )
    }
}
