/*
 * Sends a screen-share reconnection request through meetingsAPIHandler and turns every outcome
 * into an RTCPMeetingsResponse<Unit>, so no exception leaves the function. The outer try guards
 * the request itself. The inner try guards reading and decoding the body once a response exists. A
 * success status gives a success result with the decoded data, the status code and the headers.
 * Any other status gives a failure built from the decoded ErrorResponse fields, and a thrown error
 * gives a failure carrying the throwable. Each branch logs through RTCPMeetingsClient.logger when
 * one is set, except successful calls whose path has a "wmsevent" segment.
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

/**
 * The log argument is read only by the outer catch, where no response exists to describe the call;
 * actionId is forwarded as given, null included.
 */
internal suspend fun MeetingsAPIDataSource.sendScreenShareReconnectionApiCall(
    log: String,
    conferenceId: String,
    peerId: String,
    sessionId: String,
    actionId: Long?
): RTCPMeetingsResponse<Unit> {
    return try {
        // Anything thrown while sending the request skips the inner handling and reaches the outer
        // catch, which returns a failure with no status code.
        val response = meetingsAPIHandler.sendScreenShareReconnection(
            conferenceId = conferenceId,
            peerId = peerId,
            sessionId = sessionId,
            actionId = actionId
        )
        // Because response is already assigned here, a decode or read failure can still report the
        // real HTTP status instead of the outer catch's null code.
        try {
            // The body is read once as UTF-8 text and shared by the success and error decoding
            // paths.
            val bodyData = response.bodyAsText(Charsets.UTF_8)

            val json = RTCPJson

            if (response.status.isSuccess()) {
                // An empty body yields null data without decoding; a non-empty body that fails to
                // decode throws into the inner catch.
                val responseData =
                    if (bodyData.isNotEmpty()) json.decodeFromString<Unit>(bodyData) else null
                // Event pings are not logged on success
                if (response.call.request.url.pathSegments.contains("wmsevent").not()) {
                    RTCPMeetingsClient.logger?.logD(
                        tag = RTCPMeetingsResponse::class.simpleName,
                        message = "method=${response.request.method}, api=${response.call}, " +
                                "requestTime=${response.requestTime.timestamp}, " +
                                "responseTime=${response.responseTime.timestamp}," +
                                "\n\tresponseData=$responseData"
                    )
                }

                // Headers are copied with toMap into a map from header name to its list of values.
                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                // With an empty error body, errorData is null, so all three Error.Data fields end
                // up null while the status code is still reported.
                val errorData =
                    if (bodyData.isNotEmpty()) json.decodeFromString<ErrorResponse>(bodyData) else null
                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.simpleName,
                    message = "method=${response.request.method}, api=${response.call}, " +
                            "requestTime=${response.requestTime.timestamp}, " +
                            "responseTime=${response.responseTime.timestamp}," +
                            "\n\terrorData=$errorData"
                )

                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            errorData?.error,
                            errorData?.message,
                            errorData?.code
                        )
                    ),
                    response.status.value
                )
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.simpleName,
                message = "method=${response.request.method}, api=${response.call}, " +
                        "requestTime=${response.requestTime.timestamp}, " +
                        "responseTime=${response.responseTime.timestamp}," +
                        "\n\tthrowable=${throwable.stackTraceToString()}"
            )
            // The raw body text goes in the first Data slot, the message slot stays null and the
            // status value fills the code slot.
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        response.bodyAsText(Charsets.UTF_8),
                        null,
                        response.status.value
                    ),
                    cause = throwable
                )
            )
        }
    } catch (throwable: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse::class.simpleName,
            message = "api=$log, throwable=${throwable.stackTraceToString()}"
        )

        // This failure has no status code and no data, only the throwable, so callers can tell a
        // transport error from an HTTP error by the null code.
        return RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(
                null,
                null,
                throwable
            )
        )
    }
}
