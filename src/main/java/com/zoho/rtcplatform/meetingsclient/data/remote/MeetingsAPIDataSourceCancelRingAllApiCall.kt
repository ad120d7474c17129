/*
 * Sends a cancel-ring-all request for one conference and turns the HTTP reply into an
 * RTCPMeetingsResponse<Unit>. The body is read as text once. A success status decodes it as Unit,
 * and any other status decodes it as ErrorResponse. Errors thrown after a response arrives keep
 * the status and timing details. Errors thrown by the request itself keep only the throwable.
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

internal suspend fun MeetingsAPIDataSource.cancelRingAllApiCall(
    log: String,
    conferenceId: String
): RTCPMeetingsResponse<Unit> {
    // API: cancel ring all
    return try {
        // API response
        val response: HttpResponse = meetingsAPIHandler.cancelRingAll(
            conferenceId = conferenceId
        )
        // This inner try only covers work done once a response exists. Its catch can therefore
        // still log the method, request and response timestamps, and status.
        try{
            // API response data
            val responseData = response.bodyAsText()

            if (response.status.isSuccess()) {
                // Success case

                // Map the response
                val data = if (responseData.isNotEmpty())
                    // An empty body skips decoding and gives null data. A non-empty body must
                    // parse as Unit under RTCPJson, or the inner catch takes over.
                    RTCPJson.decodeFromString<Unit>(responseData)
                else null

                // log response data, except for wmsevent calls
                if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                    // Skips logging when any whole path segment equals "wmsevent". A segment like
                    // "wmsevents" would still be logged, because contains compares entire list
                    // elements.
                    RTCPMeetingsClient.logger?.logD(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${data}"
                    )
                }

                // Create and return success response object
                RTCPMeetingsResponse.success(data, response.status.value, response.headers.toMap())
            } else {
                // Failure case

                // Map the error response
                val errorData = if (responseData.isNotEmpty())
                    // An empty error body leaves errorData null. The Error.Data below then gets
                    // null error, message and code, while responseCode still carries the HTTP
                    // status.
                    RTCPJson.decodeFromString<ErrorResponse>(responseData)
                else null

                // log error data
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${errorData}"
                )

                // Create and return failure response object
                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = errorData?.error,
                            _message = errorData?.message,
                            _code = errorData?.code
                        )
                    ), responseCode = response.status.value
                )
            }

        }
        catch(throwable: Throwable){
            // log throwable
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
            )
            // Reads the body text again and puts it in _error, alongside the status code. The
            // throwable is kept as cause.
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = response.bodyAsText(),
                        _code = response.status.value
                    , _message = null),
                    cause= throwable
                )
            )

        }

    } catch (throwable: Throwable) {
        // Reached when cancelRingAll itself throws, so there is no response to describe. The
        // caller's log label identifies the call instead.
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, throwable=${throwable.stackTraceToString()}"
        )

        // Both responseCode and data are null here. Callers can tell this case apart from
        // HTTP-level failures, which always carry a status.
        RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(
                responseCode = null,
                data = null,
                cause = throwable
            )
        )
    }
}
