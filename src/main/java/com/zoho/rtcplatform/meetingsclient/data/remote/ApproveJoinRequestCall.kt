/*
 * Approves one user's request to join a conference and turns the HTTP outcome into an
 * RTCPMeetingsResponse<Unit>. The request is sent through source.meetingsAPIHandler, and the body
 * is read as UTF-8 text. A success body is decoded as Unit, and an error body is decoded as
 * ErrorResponse. Each result is logged through RTCPMeetingsClient.logger when one is set. Two
 * nested try blocks split failures: the inner one handles errors after a response exists, and the
 * outer one handles errors in sending the request itself.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap

import kotlin.Unit
import kotlin.text.Charsets

/**
 * The log value is used only in the outer failure message, where no response exists to describe
 * the call.
 */
internal class ApproveJoinRequestCall(
    private val log: String,
    private val source: MeetingsAPIDataSource,
    private val conferenceId: String,
    private val userId: String,
) {

    internal suspend fun execute(): RTCPMeetingsResponse<Unit> {
        try {
            val response = source.meetingsAPIHandler.approveJoinRequest(
                conferenceId = conferenceId,
                userId = userId
            )
            try {
                val responseText = response.bodyAsText(Charsets.UTF_8)
                if(response.status.isSuccess()) {
                    // An empty body is not decoded and gives null data, so an empty 204 reply
                    // becomes success(null, 204, headers).
                    val successData = if(responseText.isNotEmpty()) RTCPJson.decodeFromString<Unit>(responseText) else null
                    // Responses of "wmsevent" requests are not logged
                    RTCPMeetingsClient.logger?.takeIf { !response.call.request.url.pathSegments.contains("wmsevent") }?.logD(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${successData}"
                    )
                    return RTCPMeetingsResponse.success(successData, response.status.value, response.headers.toMap())
                } else {
                    // An error status with an empty body leaves errorData null, so every
                    // Error.Data field is null while responseCode still holds the status.
                    val errorData = if(responseText.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(responseText) else null
                    RTCPMeetingsClient.logger?.logE(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${errorData}"
                    )
                    return RTCPMeetingsResponse.failure(
                        RTCPMeetingsResponse.Error(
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
            } catch (throwable: Throwable) {
                // This runs when reading or decoding the body throws, for example on an error body
                // that is not valid ErrorResponse JSON.
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
                )
                // The raw body is read again and stored as _error, and the status is stored as
                // _code. If that second read throws, the outer catch handles it.
                return RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = response.bodyAsText(Charsets.UTF_8),
                            _message = null,
                            _code = response.status.value
                        ),
                        cause = throwable
                    )
                )
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "api=${log}, throwable=${throwable.stackTraceToString()}"
            )
            // No response is available here, so responseCode and data are null and only the cause
            // is kept.
            return RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(responseCode = null, data = null, cause = throwable)
            )
        }
    }

}
