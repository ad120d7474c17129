/*
 * Fetches the meeting details for one conference through meetingsAPIHandler and wraps the outcome
 * in an RTCPMeetingsResponse. The body is read once as text, then decoded as
 * MeetingDetailsResponse when the status counts as success, or as ErrorResponse otherwise. An
 * empty body gives null data in both cases. The inner try handles failures after a response
 * exists, so its log and error can include the request method, call and timings. The outer try
 * handles failures of the request itself, where only the caller's log label is available.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.MeetingDetailsResponse
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Never throws except on coroutine cancellation: every other path returns a success or failure
 * RTCPMeetingsResponse. Any other Throwable is caught, including ones from the logger.
 */
internal suspend fun MeetingsAPIDataSource.getMeetingDetailsApiCall(
    log: String,
    conferenceId: String,
    ipVersion: String?
): RTCPMeetingsResponse<MeetingDetailsResponse> {
    return try {
        // If this request throws, no response object exists, so control goes straight to the outer
        // catch.
        val response = meetingsAPIHandler.getMeetingDetails(conferenceId, ipVersion)
        try {
            // The text is read once and reused by both decode branches, and a decode failure of
            // either entity type lands in the inner catch.
            val responseBody = response.bodyAsText()
            if (response.status.isSuccess()) {
                // An empty body gives a success with null data instead of a decode exception, for
                // example a 2xx reply that has no content.
                val data = if (responseBody.isNotEmpty()) {
                    RTCPJson.decodeFromString<MeetingDetailsResponse>(responseBody)
                } else {
                    null
                }
                RTCPMeetingsClient.logger?.apply {
                    // WMS event requests are not logged
                    if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                        logD(
                            RTCPMeetingsResponse::class.simpleName,
                            log = "method=${response.request.method}, api=${response.call}, " +
                                    "requestTime=${response.requestTime.timestamp}, " +
                                    "responseTime=${response.responseTime.timestamp},\n" +
                                    "\tresponseData=$data"
                        )
                    }
                }
                // toMap turns the Ktor headers into a map from each header name to its list of
                // values.
                RTCPMeetingsResponse.success(
                    data = data,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                val errorData = if (responseBody.isNotEmpty()) {
                    RTCPJson.decodeFromString<ErrorResponse>(responseBody)
                } else {
                    null
                }
                RTCPMeetingsClient.logger?.apply {
                    logE(
                        RTCPMeetingsResponse::class.simpleName,
                        log = "method=${response.request.method}, api=${response.call}, " +
                                "requestTime=${response.requestTime.timestamp}, " +
                                "responseTime=${response.responseTime.timestamp},\n" +
                                "\terrorData=$errorData"
                    )
                }
                // This is the only failure path that carries decoded server fields. Fields missing
                // from the error body stay null, and the status code is set both on the Error and
                // on the response.
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = errorData?.error,
                            _message = errorData?.message,
                            _code = errorData?.code
                        )),
                    responseCode = response.status.value
                )
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so that the coroutine stops, rather than being reported as
            // a failed API result.
            if (throwable is CancellationException) throw throwable
            RTCPMeetingsClient.logger?.apply {
                logE(
                    RTCPMeetingsResponse::class.simpleName,
                    log = "method=${response.request.method}, api=${response.call}, " +
                            "requestTime=${response.requestTime.timestamp}, " +
                            "responseTime=${response.responseTime.timestamp},\n" +
                            "\tthrowable=${throwable.stackTraceToString()}"
                )
            }
            // On this path the status code fills _code in place of a server code, and the raw body
            // text goes into _error. runCatching keeps a failed second read from escaping the
            // catch.
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = runCatching { response.bodyAsText() }.getOrNull(),
                        _message = null,
                        _code = response.status.value
                    ),
                    cause = throwable
                )
            )
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        RTCPMeetingsClient.logger?.apply {
            logE(
                RTCPMeetingsResponse::class.simpleName,
                log = "api=$log, throwable=${throwable.stackTraceToString()}"
            )
        }
        // Because no response was received, this Error has no response code and only carries the
        // cause.
        RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(cause = throwable, data = null)
        )
    }
}
