/*
 * Sends a mute or ask-to-unmute request for one user in a conference through meetingsAPIHandler
 * and turns every outcome into an RTCPMeetingsResponse<Unit> instead of throwing. The inner try
 * reads the body once and picks success or failure by status. Its catch handles errors from
 * reading or decoding the body while the response is still available, so that failure keeps the
 * status code. The outer catch handles the request itself failing; no response exists there, so
 * only the log label and the throwable are recorded.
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
import kotlinx.serialization.decodeFromString
import kotlin.text.Charsets

/**
 * log is used only as the api label in the outer failure log; the other arguments go unchanged to
 * meetingsAPIHandler.muteOrAskUnMute.
 */
internal suspend fun MeetingsAPIDataSource.muteOrAskUnMuteApiCall(
    log: String,
    conferenceId: String,
    userId: String,
    mute: Boolean,
    unMuteRestrict: Boolean,
    actionId: Long?,
): RTCPMeetingsResponse<Unit> {
    return try {
        val response = meetingsAPIHandler.muteOrAskUnMute(conferenceId, userId, mute, unMuteRestrict, actionId)

        try {
            // The body is read once and shared by both branches; reading it can throw, which lands
            // in the inner catch below.
            val body = response.bodyAsText(Charsets.UTF_8)
            when {
                response.status.isSuccess() -> {
                    val data = body.let {
                        if (it.isNotEmpty())
                            // Only a non-empty body is decoded. Any decoding exception jumps to
                            // the inner catch, so a success status can still end as a failure that
                            // carries the raw body.
                            RTCPJson.decodeFromString<Unit>(it)
                        else
                            null
                    }.also {
                        val logger = RTCPMeetingsClient.logger
                        // wmsevent requests are left out of the debug log
                        if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
                            logger.logD(
                                RTCPMeetingsResponse::class.simpleName,
                                "method=${response.request.method}, api=${response.call}," +
                                        " requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                                        "\n\tresponseData=$it"
                            )
                        }
                    }

                    // Headers are copied into a map; for example, a 200 with an empty body returns
                    // success with data null, responseCode 200 and those headers.
                    RTCPMeetingsResponse.success(
                        data = data,
                        responseCode = response.status.value,
                        headers = response.headers.toMap())
                }

                else -> {
                    val errorData = body.let {
                        if (it.isNotEmpty())
                            // An error body is parsed as ErrorResponse; if it does not parse, the
                            // inner catch builds the failure instead.
                            RTCPJson.decodeFromString<ErrorResponse>(it)
                        else
                            null
                    }.also {
                        RTCPMeetingsClient.logger?.logE(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${response.request.method}, api=${response.call}," +
                                    " requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                                    "\n\terrorData=$it"
                        )
                    }

                    // Example: a 403 whose body decodes to error, message and code becomes a
                    // failure with responseCode 403 and those three fields; an empty 403 body
                    // gives Data with all three null.
                    RTCPMeetingsResponse.failure(
                        error = RTCPMeetingsResponse.Error(
                            responseCode = response.status.value,
                            data = RTCPMeetingsResponse.Error.Data(
                                _error = errorData?.error,
                                _message = errorData?.message,
                                _code = errorData?.code)),
                        responseCode = response.status.value)
                }
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${response.request.method}, api=${response.call}," +
                        " requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                        "\n\tthrowable=${throwable.stackTraceToString()}"
            )
            // The body is read a second time to keep the raw text in _error, and _code falls back
            // to the HTTP status because no ErrorResponse is available. If this read throws, the
            // outer catch takes over and the status is lost.
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _error = response.bodyAsText(Charsets.UTF_8),
                        _message = null,
                        _code = response.status.value),
                    cause = throwable))
        }
    } catch (throwable: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log," +
                    " throwable=${throwable.stackTraceToString()}"
        )
        // No response exists at this point, so responseCode and data are null and only the cause
        // is kept.
        RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(responseCode = null, data = null, cause = throwable))
    }
}
