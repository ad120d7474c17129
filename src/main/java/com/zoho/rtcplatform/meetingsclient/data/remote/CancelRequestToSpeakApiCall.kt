/*
 * Sends the cancel-request-to-speak call for one conference and turns the HTTP response, or any
 * exception, into an RTCPMeetingsResponse<Unit>. The outer try covers the request itself. The
 * inner try covers reading and decoding the body, so a body or decoding failure still reports the
 * HTTP status. Success and error bodies are both parsed with RTCPJson, and every outcome except a
 * successful wmsevent call is logged through the optional client logger.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlinx.serialization.decodeFromString
import kotlin.text.Charsets
import kotlin.Unit

/**
 * The log label is used only in the outer failure log to name the call, since no response is
 * available there to print.
 */
internal suspend fun cancelRequestToSpeakApiCall(
    log: String,
    source: MeetingsAPIDataSource,
    conferenceId: String
): RTCPMeetingsResponse<Unit> = try {
    with<HttpResponse, RTCPMeetingsResponse<Unit>>(source.meetingsAPIHandler.cancelRequestToSpeak(conferenceId)) {
        try {
            val string = bodyAsText(Charsets.UTF_8)
            if (status.isSuccess()) {
                // An empty body yields null data instead of a decode attempt, so a success
                // response with no content still succeeds.
                val responseData = if (string.isNotEmpty()) RTCPJson.decodeFromString<Unit>(string) else null
                // Successful wmsevent calls are not logged
                if (!call.request.url.pathSegments.contains("wmsevent")) {
                    RTCPMeetingsClient.logger?.logD(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${request.method}, api=${call}, requestTime=${requestTime.timestamp}, responseTime=${responseTime.timestamp},\n\tresponseData=$responseData"
                    )
                }
                // The success result carries the decoded data, which is null for an empty body,
                // along with the status code and the headers converted to a map.
                RTCPMeetingsResponse.success(responseData, status.value, headers.toMap())
            } else {
                // The error body is decoded as ErrorResponse, and its error, message and code fill
                // Error.Data below. Each of those is null when the body is empty.
                val errorData = if (string.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(string) else null
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${request.method}, api=${call}, requestTime=${requestTime.timestamp}, responseTime=${responseTime.timestamp},\n\terrorData=$errorData"
                )
                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        status.value,
                        RTCPMeetingsResponse.Error.Data(
                            errorData?.error,
                            errorData?.message,
                            errorData?.code
                        )
                    ),
                    status.value)
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${request.method}, api=${call}, requestTime=${requestTime.timestamp}, responseTime=${responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
            )
            // The body is read a second time and stored raw in the first Data field, with the
            // status code used as the code. If this read throws, the outer catch handles it.
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    status.value,
                    RTCPMeetingsResponse.Error.Data(
                        bodyAsText(Charsets.UTF_8),
                        null,
                        status.value
                    ),
                    throwable
                )
            )
        }
    }
} catch (throwable: Throwable) {
    RTCPMeetingsClient.logger?.logE(
        RTCPMeetingsResponse::class.simpleName,
        "api=$log, throwable=${throwable.stackTraceToString()}"
    )
    // This failure has no status code or data, only the cause.
    RTCPMeetingsResponse.failure(
        RTCPMeetingsResponse.Error(
            cause = throwable
        , data = null)
    )
}
