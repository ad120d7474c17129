/*
 * Sends a start-screen-share request (conference id, SDP, ICE candidate SDP and optional action
 * id) through the data source's API handler and turns the HTTP reply into an
 * RTCPMeetingsResponse<Unit>. A status that isSuccess accepts gives a success with the decoded
 * body, status code and headers. Any other status decodes the body as an ErrorResponse and copies
 * its fields into a failure. Errors while reading the reply, and errors from the request itself,
 * also become failures, and each outcome is logged when a logger is set.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse.Error
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap

import kotlinx.serialization.decodeFromString

internal suspend fun startScreenShareApiCall(
    api: String,
    dataSource: MeetingsAPIDataSource,
    conferenceId: String,
    sdp: String,
    iceCandidateSDP: String,
    actionId: Long?,
): RTCPMeetingsResponse<Unit> {
    // Logs are tagged with the simple name of RTCPMeetingsResponse, not this function's name; the
    // api argument appears only in the outer failure log.
    val tag = RTCPMeetingsResponse::class.simpleName
    try {
        val result = dataSource.meetingsAPIHandler.startScreenShare(
            conferenceId,
            sdp,
            iceCandidateSDP,
            actionId
        )
        return try {
            val resultBodyText = result.bodyAsText()
            if (result.status.isSuccess()) {
                val resultBodyText1 = resultBodyText
                // An empty body gives null data without a decode attempt; a non-empty body must
                // parse as Unit under RTCPJson, or the inner catch turns the call into a failure.
                val data = if (resultBodyText.isNotEmpty()) {
                    RTCPJson.decodeFromString<Unit>(resultBodyText1)
                } else {
                    null
                }
                val logger = RTCPMeetingsClient.logger
                // Successful calls whose URL path has a wmsevent segment are not logged, while
                // error responses below are logged whatever the path.
                if (logger != null && !result.call.request.url.pathSegments.contains("wmsevent")) {
                    logger.logD(
                        tag = tag,
                        message = "method=${result.request.method}, api=${result.call}, requestTime=${result.requestTime.timestamp}, responseTime=${result.responseTime.timestamp},\n\tresponseData=$data"
                    )
                }
                RTCPMeetingsResponse.success(data, result.status.value, result.headers.toMap())
            } else {
                val resultBodyText1 = resultBodyText
                val data = if (resultBodyText.isNotEmpty()) {
                    RTCPJson.decodeFromString<ErrorResponse>(resultBodyText1)
                } else {
                    null
                }

                val logger = RTCPMeetingsClient.logger
                if (logger != null) {
                    logger.logE(
                        tag = tag,
                        message = "method=${result.request.method}, api=${result.call}, requestTime=${result.requestTime.timestamp}, responseTime=${result.responseTime.timestamp},\n\terrorData=$data"
                    )
                }

                // With an empty error body, data is null, so the failure keeps the status code but
                // has null error, message and code.
                RTCPMeetingsResponse.failure(
                    Error(responseCode = result.status.value, data = Error.Data(data?.error, data?.message, data?.code)), result.status.value
                )
            }
        } catch (throwable: Throwable) {
            val logger = RTCPMeetingsClient.logger
            if (logger != null) {
                logger.logE(
                    tag = tag,
                    message = "method=${result.request.method}, api=${result.call}, requestTime=${result.requestTime.timestamp}, responseTime=${result.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
                )
            }
            // No parsed ErrorResponse is available here, so the raw body text goes into the first
            // Error.Data field and the HTTP status fills the code.
            RTCPMeetingsResponse.failure(
                Error(
                    responseCode = result.status.value,
                    data = Error.Data(
                        result.bodyAsText(),
                        null,
                        result.status.value
                    ),
                    cause = throwable
                )
            )
        }
    } catch (throwable: Throwable) {
        val logger = RTCPMeetingsClient.logger
        if (logger != null) {
            logger.logE(
                tag = tag,
                message = "api=$api, throwable=${throwable.stackTraceToString()}"
            )
        }
        // The response code is null because this path is reached when the handler call throws, or
        // when the inner catch block itself throws.
        return RTCPMeetingsResponse.failure(Error(responseCode = null, data = null, cause = throwable))
    }
}
