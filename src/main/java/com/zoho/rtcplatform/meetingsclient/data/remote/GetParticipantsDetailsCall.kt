/*
 * Fetches participant details for a conference through the meetings API handler and returns the
 * outcome as an RTCPMeetingsResponse instead of throwing. A success status decodes the body as
 * GetParticipantsDetailsResponse, while any other status decodes it as ErrorResponse, and each
 * outcome is logged through the optional client logger. The inner try covers reading and decoding
 * once a response exists. The outer try covers the request itself, where only the caller-supplied
 * log string identifies the call.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.GetParticipantsDetailsResponse
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlin.text.Charsets
import kotlinx.serialization.json.decodeFromString

internal suspend fun MeetingsAPIDataSource.getParticipantsDetailsCall(
    conferenceId: String,
    log: String
): RTCPMeetingsResponse<GetParticipantsDetailsResponse> {
    return try {
        // If this request throws, no response object exists, so control jumps to the outer catch.
        val response = meetingsAPIHandler.getParticipantsDetails(conferenceId)
        try {
            val responseBody = response.bodyAsText(Charsets.UTF_8)
            if (response.status.isSuccess()) {
                // An empty body on a success status gives a success result with null data rather
                // than a decode error.
                val responseData = if (responseBody.isNotEmpty()) {
                    RTCPJson.decodeFromString<GetParticipantsDetailsResponse>(responseBody)
                } else null
                // Successful calls to "wmsevent" endpoints are not logged
                RTCPMeetingsClient.logger?.takeIf { !response.call.request.url.pathSegments.contains("wmsevent") }?.logD(
                    RTCPMeetingsResponse<*>::class.simpleName, "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${responseData}"
                )

                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = response.status.value,
                    headers = response.headers.toMap())
            } else {
                // An empty error body leaves errorData null, so every field of Error.Data below
                // becomes null.
                val errorData = if (responseBody.isNotEmpty()) {
                    RTCPJson.decodeFromString<ErrorResponse>(responseBody)
                } else null
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse<*>::class.simpleName, "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${errorData}"
                )

                // The HTTP status is passed both inside Error and as the failure's own
                // responseCode.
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
        } catch (e: Throwable) {
            // This is reached when reading the body or decoding the JSON throws, for example on a
            // malformed body with a 200 status.
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse<*>::class.simpleName, "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${e.stackTraceToString()}"
            )

            // The raw body text goes into _error and the HTTP status into _code, so the caller
            // still sees what the server sent.
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(_error = response.bodyAsText(Charsets.UTF_8), _message = null, _code = response.status.value),
                    cause = e
                )
            )
        }
    } catch (e: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse<*>::class.simpleName, "api=${log}, throwable=${e.stackTraceToString()}"
        )

        // Without a response there is no status or body, so only the thrown cause is reported.
        RTCPMeetingsResponse.failure(error = RTCPMeetingsResponse.Error(responseCode = null, data = null, cause = e))
    }
}
