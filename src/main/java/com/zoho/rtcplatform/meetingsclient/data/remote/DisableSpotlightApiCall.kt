/*
 * Sends a request to disable the spotlight in a conference through the data source's API handler
 * and turns the HTTP result into an RTCPMeetingsResponse. The body is read as UTF-8 text. On a
 * success status it is decoded as Unit and logged at debug level; on any other status it is
 * decoded as ErrorResponse and logged at error level. Two nested catch blocks turn errors into
 * failure responses: the inner one handles errors while reading or decoding the body, the outer
 * one handles errors from the request itself.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlin.text.Charsets

/**
 * The log argument appears only in the outer catch's message, where no response exists to describe
 * the call.
 */
internal suspend fun MeetingsAPIDataSource.disableSpotlightApiCall(
    log: String,
    conferenceId: String,
    actionId: Long?
): RTCPMeetingsResponse<Unit> {
    // Every log line below uses the response class's simple name as its tag, not this function's
    // name.
    val tag = RTCPMeetingsResponse::class.simpleName
    return try {
        val response = meetingsAPIHandler.disableSpotlight(conferenceId, actionId)
        try {
            val stringResponse = response.bodyAsText(Charsets.UTF_8)
            when {
                response.status.isSuccess() -> {
                    // An empty body skips decoding, so a success with no content returns data
                    // null.
                    val responseData = stringResponse
                        .takeIf { it.isNotEmpty() }
                        ?.let { RTCPJson.decodeFromString<Unit>(it) }

                    // WMS event calls are not logged on success
                    val logger = RTCPMeetingsClient.logger
                    // The check compares whole path segments, so a path segment equal to wmsevent
                    // suppresses the debug log, while a segment like wmsevents does not.
                    if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            tag,
                            "method=${response.request.method}, " +
                                    "api=${response.call}, " +
                                    "requestTime=${response.requestTime.timestamp}, " +
                                    "responseTime=${response.responseTime.timestamp},\n\t" +
                                    "responseData=$responseData"
                        )
                    }

                    RTCPMeetingsResponse.success(
                        data = responseData,
                        responseCode = response.status.value,
                        headers = response.headers.toMap()
                    )
                }
                else -> {
                    // An empty error body gives null errorData, so all three Error.Data fields
                    // become null.
                    val errorData = stringResponse
                        .takeIf { it.isNotEmpty() }
                        ?.let { RTCPJson.decodeFromString<ErrorResponse>(it) }

                    RTCPMeetingsClient.logger?.logE(
                        tag,
                        "method=${response.request.method}, " +
                                "api=${response.call}, " +
                                "requestTime=${response.requestTime.timestamp}, " +
                                "responseTime=${response.responseTime.timestamp},\n\t" +
                                "errorData=$errorData"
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
            }
        } catch (t: Throwable) {
            // The response exists here, so its method, call and timings can still be logged
            // alongside the stack trace.
            RTCPMeetingsClient.logger?.logE(
                tag,
                "method=${response.request.method}, " +
                        "api=${response.call}, " +
                        "requestTime=${response.requestTime.timestamp}, " +
                        "responseTime=${response.responseTime.timestamp},\n\t" +
                        "throwable=${t.stackTraceToString()}"
            )

            // The body is read again as raw text for _error. If that read throws, the exception
            // leaves this catch and is handled by the outer catch.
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
        // The request never produced a response, so the failure has a null response code and null
        // data, and only the cause is kept.
        RTCPMeetingsClient.logger?.logE(tag, "api=$log, throwable=${t.stackTraceToString()}")
        RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = null,
                data = null,
                cause = t
            )
        )
    }
}
