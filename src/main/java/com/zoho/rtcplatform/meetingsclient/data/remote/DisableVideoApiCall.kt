/*
 * Sends a disable-video request for a conference and turns every outcome into an
 * RTCPMeetingsResponse rather than letting exceptions escape. When isSuccess accepts the status,
 * the result is a success carrying the decoded body, the status code and the headers. Any other
 * status gives a failure built from the decoded ErrorResponse fields. A throw while reading or
 * decoding gives a failure with the raw body and the cause, and a throw from the request itself
 * gives a failure with only the cause.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlin.text.Charsets

/**
 * The log text is used only by the outer catch, where no response exists to describe the call.
 */
internal suspend fun MeetingsAPIDataSource.disableVideoApiCall(
    log: String,
    conferenceId: String,
    actionId: Long?
): RTCPMeetingsResponse<Unit> = try {
    val response: HttpResponse = meetingsAPIHandler.disableVideo(
        conferenceId = conferenceId,
        actionId = actionId
    )
    // The inner try keeps the received response in scope, so read or decode failures can still
    // report its status code and body.
    try {
        val body = response.bodyAsText(Charsets.UTF_8)
        val isSuccessful = response.status.isSuccess()
        if (isSuccessful) {
            val responseData =
                if (body.isNotEmpty()) RTCPJson.decodeFromString<Unit>(body) else null
            RTCPMeetingsClient.logger?.let { logger ->
                if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                    logger.logD(
                        tag = RTCPMeetingsResponse::class.simpleName,
                        message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=$responseData"
                    )
                }
            }
            RTCPMeetingsResponse.success(
                data = responseData,
                responseCode = response.status.value,
                headers = response.headers.toMap()
            )
        } else {
            val errorData =
                if (body.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(body) else null
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.simpleName,
                message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=$errorData"
            )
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
    } catch (t: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse::class.simpleName,
            message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${t.stackTraceToString()}"
        )
        // The body is read again here, and if that read throws, the outer catch handles it
        // instead.
        RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = response.status.value,
                data = RTCPMeetingsResponse.Error.Data(
                    _error = response.bodyAsText(Charsets.UTF_8),
                    _message = null,
                    _code = response.status.value
                ),
                cause = t
            )
        )
    }
} catch (t: Throwable) {
    RTCPMeetingsClient.logger?.logE(
        tag = RTCPMeetingsResponse::class.simpleName,
        message = "api=${log}, throwable=${t.stackTraceToString()}"
    )
    // No response reached this point, so the error has no status code and null data.
    RTCPMeetingsResponse.failure(
        error = RTCPMeetingsResponse.Error(cause = t, data = null)
    )
}
