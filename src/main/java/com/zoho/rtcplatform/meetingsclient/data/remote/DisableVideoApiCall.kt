package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import com.zoho.rtcplatform.meetingsclient.domain.rtcpJson
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.util.toMap
import kotlin.text.Charsets

internal suspend fun MeetingsAPIDataSource.disableVideoApiCall(
    log: String,
    conferenceId: String,
    actionId: Long?
): RTCPMeetingsResponse<Unit> = try {
    val response: HttpResponse = meetingsAPIHandler.disableVideo(
        conferenceId = conferenceId,
        actionId = actionId
    )
    try {
        // The body is read once, before the status check, so both branches decode the same text.
        val body = response.bodyAsText(Charsets.UTF_8)
        val isSuccessful = response.status.isSuccess()
        if (isSuccessful) {
            val responseData =
                if (body.isNotEmpty()) rtcpJson.decodeFromString<Unit>(body) else null
            RTCPMeetingsClient.logger?.let { logger ->
                if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                    logger.logD(
                        tag = RTCPMeetingsResponse::class.simpleName,
                        msg = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=$responseData"
                    )
                }
            }
            RTCPMeetingsResponse.success(
                data = responseData,
                statusCode = response.status.value,
                headers = response.headers.toMap()
            )
        } else {
            val errorData =
                if (body.isNotEmpty()) rtcpJson.decodeFromString<ErrorResponse>(body) else null
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.simpleName,
                msg = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=$errorData"
            )
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    statusCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        error = errorData?.error,
                        message = errorData?.message,
                        code = errorData?.code
                    )
                ),
                statusCode = response.status.value
            )
        }
    } catch (t: Throwable) {
        // Any throw after the response arrived lands here, including a JSON decode error on a 2xx
        // reply, so the failure still carries the HTTP status.
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse::class.simpleName,
            msg = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${t.stackTraceToString()}"
        )
        RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                statusCode = response.status.value,
                data = RTCPMeetingsResponse.Error.Data(
                    error = response.bodyAsText(Charsets.UTF_8),
                    message = null,
                    code = response.status.value
                ),
                throwable = t
            )
        )
    }
} catch (t: Throwable) {
    // Reached only when no usable response exists (the request itself failed), so the error
    // carries just the throwable and is logged with the caller's label.
    RTCPMeetingsClient.logger?.logE(
        tag = RTCPMeetingsResponse::class.simpleName,
        msg = "api=${log}, throwable=${t.stackTraceToString()}"
    )
    RTCPMeetingsResponse.failure(
        error = RTCPMeetingsResponse.Error(throwable = t)
    )
}
