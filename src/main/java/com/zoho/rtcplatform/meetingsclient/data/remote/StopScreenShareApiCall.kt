/*
 * Asks the data source's API handler to stop screen sharing for a conference, with an optional
 * action id, and maps the HTTP reply to an RTCPMeetingsResponse<Unit>. The body is read once as
 * text; on a status that isSuccess accepts it is decoded as Unit, otherwise as an ErrorResponse
 * whose error, message and code go into the failure. A throw while handling the reply yields a
 * failure holding the raw body and cause, and a throw from the request yields a failure without a
 * response code, each logged when a logger exists.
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

internal suspend fun stopScreenShareApiCall(
    api: String,
    dataSource: MeetingsAPIDataSource,
    conferenceId: String,
    actionId: Long?,
): RTCPMeetingsResponse<Unit> {
    // The tag is always the simple name of RTCPMeetingsResponse, so these logs share their tag
    // with the start-share call.
    val tag = RTCPMeetingsResponse::class.simpleName
    try {
        val result = dataSource.meetingsAPIHandler.stopScreenShare(
            conferenceId,
            actionId
        )
        return try {
            val resultBodyText = result.bodyAsText()
            if (result.status.isSuccess()) {
                val resultBodyText1 = resultBodyText
                // A non-empty success body that is not valid Unit JSON throws here and is caught
                // by the inner catch, giving a failure with the status code.
                val data = if (resultBodyText.isNotEmpty()) {
                    RTCPJson.decodeFromString<Unit>(resultBodyText1)
                } else {
                    null
                }
                val logger = RTCPMeetingsClient.logger
                // Debug output is suppressed for paths containing a wmsevent segment; failure logs
                // below have no such filter.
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

                // The status code is passed both inside Error and as the failure's own second
                // argument.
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
            // The body text is read again here for Error.Data, and the throwable is kept as the
            // cause.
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
        // Only the api string and stack trace are logged, because no response exists to describe.
        return RTCPMeetingsResponse.failure(Error(responseCode = null, data = null, cause = throwable))
    }
}
