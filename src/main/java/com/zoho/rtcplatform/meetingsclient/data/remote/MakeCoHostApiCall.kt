/*
 * Sends a make-co-host request for one user in a conference and turns every outcome into an
 * RTCPMeetingsResponse<Unit> rather than letting exceptions escape. The body is read once as UTF-8
 * text. The status then decides whether that text is decoded as Unit data or as an ErrorResponse,
 * and each path logs through RTCPMeetingsClient.logger when one is set. The outer try covers
 * failures before any response exists, so those results carry no response code. The inner try
 * covers reading and decoding, where the status is still known.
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

import kotlin.Unit
import kotlin.text.Charsets

/**
 * log appears only in the outer catch's message, because no response exists there to describe the
 * request.
 */
internal suspend inline fun MeetingsAPIHandler.makeCoHostApiCall(
    log: String,
    meetingsAPIDataSource: MeetingsAPIDataSource,
    conferenceId: String,
    userId: String
): RTCPMeetingsResponse<Unit> {
    return try {
        val httpResponse = meetingsAPIDataSource.meetingsAPIHandler.makeCoHost(conferenceId, userId)
        try {
            val stringValue = httpResponse.bodyAsText(Charsets.UTF_8)
            if (httpResponse.status.isSuccess()) {
                // An empty body skips decoding, so a successful status with no body returns
                // success with null data, the status code and the headers.
                val responseData = if (stringValue.isNotEmpty()) {
                    RTCPJson.decodeFromString<Unit>(stringValue)
                } else {
                    null
                }
                // Success is logged at debug level only if a logger is set and the URL path has no
                // "wmsevent" segment; the error logs below have no such filter.
                RTCPMeetingsClient.logger?.let { logger ->
                    if (!httpResponse.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${httpResponse.request.method}, api=${httpResponse.call}, " +
                                    "requestTime=${httpResponse.requestTime.timestamp}, " +
                                    "responseTime=${httpResponse.responseTime.timestamp}," +
                                    "\n\tresponseData=$responseData"
                        )
                    }
                }
                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = httpResponse.status.value,
                    headers = httpResponse.headers.toMap()
                )
            } else {
                // A failing status with an empty body still yields an Error carrying the status
                // code, with error, message and code all null.
                val errorData = if (stringValue.isNotEmpty())
                    RTCPJson.decodeFromString(ErrorResponse.serializer(), stringValue)
                else
                    null
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${httpResponse.request.method}, api=${httpResponse.call}, " +
                            "requestTime=${httpResponse.requestTime.timestamp}, " +
                            "responseTime=${httpResponse.responseTime.timestamp}," +
                            "\n\terrorData=$errorData"
                )
                RTCPMeetingsResponse.failure<Unit>(
                    RTCPMeetingsResponse.Error(
                        responseCode = httpResponse.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = errorData?.error,
                            _message = errorData?.message,
                            _code = errorData?.code
                        )
                    ),
                    responseCode = httpResponse.status.value
                )
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${httpResponse.request.method}, api=${httpResponse.call}, " +
                        "requestTime=${httpResponse.requestTime.timestamp}, " +
                        "responseTime=${httpResponse.responseTime.timestamp}," +
                        "\n\tthrowable=${throwable.stackTraceToString()}"
            )
            // This is reached when reading or decoding throws, for example on an error body that
            // is not JSON. The raw text is read again into _error and _code holds the HTTP status.
            // A throw here falls to the outer catch.
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    responseCode = httpResponse.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = httpResponse.bodyAsText(Charsets.UTF_8),
                        _message = null,
                        _code = httpResponse.status.value),
                    cause = throwable
                )
            )
        }
    } catch (throwable: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=${log}, throwable=${throwable.stackTraceToString()}"
        )
        RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(responseCode = null, data = null, cause = throwable))
    }
}
