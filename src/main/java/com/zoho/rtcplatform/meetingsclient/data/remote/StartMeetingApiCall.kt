/*
 * Starts a meeting by forwarding the caller's conference, user, media, network and grid settings
 * unchanged to meetingsAPIHandler.startMeeting, then maps the HTTP result to an
 * RTCPMeetingsResponse<Unit>. Handling is layered: an outer try for sending the request, and an
 * inner try for reading and decoding the body once a response has arrived. A success status
 * returns the decoded data with the status code and headers. A non-success status returns a
 * failure filled from ErrorResponse's error, message and code. Exceptions become failures that
 * carry the throwable, and all paths log via RTCPMeetingsClient.logger when it is set.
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
import kotlinx.serialization.json.JsonObject

/**
 * The log label appears only in the outer catch's message; the other parameters pass straight
 * through to the handler by name.
 */
internal suspend fun MeetingsAPIDataSource.startMeetingApiCall(
    log: String,
    conferenceId: String,
    meetingTitle: String,
    userDisplayName: String,
    audioEnabled: Boolean,
    videoEnabled: Boolean,
    sessionId: String,
    addressMap: JsonObject,
    ipVersion: String,
    actionId: Long?,
    isDefaultGridEnabled: Boolean,
    gridSubscriberEnabled: Boolean,
): RTCPMeetingsResponse<Unit> {
    return try {
        // A throw here, before any response exists, is caught by the outer catch and produces a
        // failure without a status code.
        val response = meetingsAPIHandler.startMeeting(
            conferenceId = conferenceId,
            meetingTitle = meetingTitle,
            userDisplayName = userDisplayName,
            audioEnabled = audioEnabled,
            videoEnabled = videoEnabled,
            sessionId = sessionId,
            addressMap = addressMap,
            ipVersion = ipVersion,
            actionId = actionId,
            isDefaultGridEnabled = isDefaultGridEnabled,
            gridSubscriberEnabled = gridSubscriberEnabled
        )
        // Nesting this try keeps response in scope, so decoding errors can be reported with the
        // real status and request timing.
        try {
            val bodyData = response.bodyAsText(Charsets.UTF_8)

            val json = RTCPJson

            if (response.status.isSuccess()) {
                // Only a non-empty body is decoded; for example an empty 200 body gives a success
                // whose data is null.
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

                // Headers are turned into a name-to-values map so callers can read them without
                // the ktor response.
                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                // A non-empty error body that is not valid ErrorResponse JSON throws here and is
                // handled by the inner catch instead.
                val errorData =
                    if (bodyData.isNotEmpty()) json.decodeFromString<ErrorResponse>(bodyData) else null
                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.simpleName,
                    message = "method=${response.request.method}, api=${response.call}, " +
                            "requestTime=${response.requestTime.timestamp}, " +
                            "responseTime=${response.responseTime.timestamp}," +
                            "\n\terrorData=$errorData"
                )

                // The status value is set both on the Error and as the failure's second argument.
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
            // Here the body text is read again and placed in the first Data field, with the status
            // value as the code and the throwable kept as the cause.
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

        // The Error gets null for both code and data, leaving the throwable as the only detail of
        // what went wrong.
        return RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(
                null,
                null,
                throwable
            )
        )
    }
}
