/*
 * Sends a conference's ICE candidates through the data source's meetingsAPIHandler and turns the
 * HTTP reply into an RTCPMeetingsResponse<Unit>. Two nested try blocks split the failures. The
 * outer one catches errors raised before any response exists, and the inner one catches errors
 * while reading or decoding a response. A status accepted by isSuccess gives a success with the
 * decoded body, status code and headers. Any other status gives a failure built from the decoded
 * ErrorResponse, and every branch logs through RTCPMeetingsClient.logger when one is set.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlinx.serialization.decodeFromString

/**
 * The log argument is only used by the outer catch, where no HttpResponse exists to describe the
 * call.
 */
internal suspend fun MeetingsAPIDataSource.sendIceCandidatesApiCall(log: String, conference: String,
                                                                    mode: MeetingConnectionMode,
                                                                    iceCandidates: List<IceCandidate>,
                                                                    isUpstream: Boolean,
                                                                    reconnection: Boolean,
                                                                    actionId: Long?): RTCPMeetingsResponse<Unit> = try {
        val url: HttpResponse = meetingsAPIHandler.sendIceCandidates(conference, mode, iceCandidates, isUpstream,
            reconnection, actionId)
        try {
            // The body is read once here and reused by both branches. An empty body skips decoding
            // and yields null.
            val respString = url.bodyAsText()
            if (url.status.isSuccess()) {
                // The result is Unit for a non-empty body and null for an empty one. A body that
                // fails to decode throws into the inner catch instead of producing a success.
                val responseBody = if (respString.isNotEmpty()) RTCPJson.decodeFromString<Unit>(respString) else null
                // successful "wmsevent" calls are not logged
                RTCPMeetingsClient.logger?.takeIf {  !url.call.request.url.pathSegments.contains("wmsevent")}?.logD(
                    RTCPMeetingsResponse::class.simpleName, "" +
                            "method=${url.request.method}, " +
                            "api=${url.call}, " +
                            "requestTime=${url.requestTime.timestamp}, " +
                            "responseTime=${url.responseTime.timestamp},\n" +
                            "\tresponseData=$responseBody")
                RTCPMeetingsResponse.success(responseBody, url.status.value, url.headers.toMap())
            } else {
                // If the error body is empty, the code, message and error fields of the failure
                // data are all null.
                val errRespBody = if (respString.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(respString) else null
                RTCPMeetingsClient.logger?.logE(RTCPMeetingsResponse::class.simpleName, "" +
                        "method=${url.request.method}, " +
                        "api=${url.call}, " +
                        "requestTime=${url.requestTime.timestamp}, " +
                        "responseTime=${url.responseTime.timestamp},\n" +
                        "\terrorData=$errRespBody")
                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        responseCode = url.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _code = errRespBody?.code,
                            _message = errRespBody?.message,
                            _error = errRespBody?.error
                        )
                    ),
                    responseCode = url.status.value
                )
            }
        } catch (t: Throwable) {
            RTCPMeetingsClient.logger?.logE(RTCPMeetingsResponse::class.simpleName, "" +
                    "method=${url.request.method}, " +
                    "api=${url.call}, " +
                    "requestTime=${url.requestTime.timestamp}, " +
                    "responseTime=${url.responseTime.timestamp},\n" +
                    "\tthrowable=${t.stackTraceToString()}")
            // A response exists here, so the status code is kept. For example, a 500 reply whose
            // body is not valid ErrorResponse JSON ends here with _code 500 and the raw body text
            // as _error.
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    responseCode = url.status.value,
                    data = RTCPMeetingsResponse.Error.Data(_error = url.bodyAsText(), _code = url.status.value, _message = null),
                    cause = t
                )
            )
        }
    }catch (t: Throwable){
        RTCPMeetingsClient.logger?.logE(RTCPMeetingsResponse::class.simpleName, "" +
                "api=${log}, " +
                "throwable=${t.stackTraceToString()}")
        // The request itself failed, so there is no status or body, and only the cause is
        // reported.
        RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(
                responseCode = null,
                data = null,
                cause = t
            )
        )
    }
