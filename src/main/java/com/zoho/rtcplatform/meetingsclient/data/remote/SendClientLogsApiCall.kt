/*
 * Sends client log JSON for a conference through meetingsAPIHandler.sendClientLogs and turns the
 * HTTP outcome into an RTCPMeetingsResponse. The outer try guards the request itself. The inner
 * try guards reading and decoding the body, so its failures still report the HTTP status. Each
 * branch writes to RTCPMeetingsClient.logger when a logger is set.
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
import kotlinx.serialization.json.JsonElement
import kotlin.coroutines.cancellation.CancellationException

/**
 * Throws only to pass on coroutine cancellation; every other outcome, including a failed request,
 * is returned as success or failure.
 */
internal suspend fun MeetingsAPIDataSource.sendClientLogsApiCall(
    log: String,
    conferenceId: String,
    jsonElement: JsonElement
): RTCPMeetingsResponse<Unit> {
    return try {
        // The log argument is never sent. It only names the call in the outer catch's error log.
        val response = meetingsAPIHandler.sendClientLogs(
            conferenceId = conferenceId,
            jsonElement = jsonElement
        )
        // Decoding errors are caught here, where the response still exists. They are reported with
        // its status code rather than falling through to the outer catch.
        try {
            val body = response.bodyAsText()
            if (response.status.isSuccess()) {
                // An empty body yields null data instead of a decode call, so a 2xx reply with no
                // content still succeeds.
                val responseData = body.takeIf { it.isNotEmpty() }?.let {
                    RTCPJson.decodeFromString<Unit>(string = it)
                }
                // Success logging is skipped when any URL path segment is exactly "wmsevent". A
                // path such as /api/wmsevent/1 logs nothing, while failures are logged for every
                // path.
                RTCPMeetingsClient.logger?.takeIf {
                    val path = response.call.request.url.pathSegments
                    !path.contains("wmsevent")
                }?.logD(
                    tag = RTCPMeetingsResponse::class.java.simpleName,
                    message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${responseData}"
                )
                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                // A non-empty error body must parse as ErrorResponse. If it does not, the
                // exception moves control to the catch below.
                val errorResponse = body.takeIf { it.isNotEmpty() }?.let {
                    RTCPJson.decodeFromString<ErrorResponse>(string = it)
                }
                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.java.simpleName,
                    message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${errorResponse}"
                )
                // With an empty body, the error, message and code fields are all null, and only
                // the status code is kept.
                RTCPMeetingsResponse.failure<Unit, Unit>(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = errorResponse?.error,
                            _message = errorResponse?.message,
                            _code = errorResponse?.code)
                    ),
                    responseCode = response.status.value
                )
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the caller's coroutine stops instead of receiving a
            // failure.
            if (throwable is CancellationException) throw throwable
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.java.simpleName,
                message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
            )
            val statusCode = response.status.value
            // The raw body text becomes the error string, and the HTTP status becomes the code.
            val error = RTCPMeetingsResponse.Error.Data(
                _error = response.bodyAsText(),
                _code = statusCode
            , _message = null)
            RTCPMeetingsResponse.failure<Unit, Unit>(
                error = RTCPMeetingsResponse.Error(
                    responseCode = statusCode,
                    data = error,
                    cause = throwable
                )
            )
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse::class.java.simpleName,
            message = "api=$log, throwable=${throwable.stackTraceToString()}"
        )
        // No response exists here, so the failure carries only the cause, without a status code or
        // error data.
        RTCPMeetingsResponse.failure<Unit, Unit>(
            error = RTCPMeetingsResponse.Error(cause = throwable, data = null)
        )
    }
}
