/*
 * Sends an SDP offer for a conference through MeetingsAPIHandler and turns every outcome into an
 * RTCPMeetingsResponse<Unit> instead of throwing. If the request itself throws, the failure has no
 * status. If a response arrives, its body is read as UTF-8 text and isSuccess on the status
 * decides how the body is decoded: as Unit for a success or as ErrorResponse for a failure. Any
 * throwable while reading or decoding goes to a last branch, which reads the body again and
 * reports it raw with the status and the throwable.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlin.text.Charsets
import kotlinx.serialization.builtins.serializer

/**
 * All arguments except log go straight to handler.sendOfferSDP. log only labels the error lines
 * written when there is no response or no readable body.
 */
internal suspend inline fun sendOfferSDPApiCall(
    log: String,
    handler: MeetingsAPIHandler,
    conferenceId: String,
    meetingConnectionMode: MeetingConnectionMode,
    sdp: String?,
    iceCandidateSDP: String,
    reconnection: Boolean,
    retry: Boolean,
    actionId: Long?
): RTCPMeetingsResponse<Unit> {
    // A throwable from the call itself means no response object exists, so the failure built below
    // carries neither status nor error data, only the throwable.
    val result = try {
        handler.sendOfferSDP(
            conferenceId = conferenceId,
            meetingConnectionMode = meetingConnectionMode,
            sdp = sdp,
            iceCandidateSDP = iceCandidateSDP,
            reconnection = reconnection,
            retry = retry,
            actionId = actionId
        )
    } catch (throwable: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse<*>::class.simpleName,
            message = "api=$log, throwable=${throwable.stackTraceToString()}"
        )
        return RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(
                null,
                null,
                throwable
            )
        )
    }
    // From here a response exists, so every failure below can include result.status.value.
    try {
        val responseStr = result.bodyAsText(Charsets.UTF_8)
        val isSuccessful = result.status.isSuccess()
        return if (isSuccessful) {
            val responseData = when {
                // An empty body gives null data. A non-empty one must decode as Unit; if it
                // cannot, the exception jumps to the outer catch, so a call whose status passes
                // isSuccess can still end as a failure.
                responseStr.isNotEmpty() -> RTCPJson.decodeFromString(
                    deserializer = Unit.serializer(),
                    string = responseStr
                )

                else -> null
            }
            RTCPMeetingsClient.logger?.apply {
                // wmsevent requests are left out of the debug log
                if (!result.call.request.url.pathSegments.contains("wmsevent"))
                    logD(
                        tag = RTCPMeetingsResponse<*>::class.simpleName,
                        message = "method=${result.request.method}, api=${result.call}, requestTime=${result.requestTime.timestamp}, " +
                                "responseTime=${result.responseTime.timestamp},\n\tresponseData=$responseData"
                    )
            }
            // The success carries the decoded data, the numeric status and the headers turned into
            // a map.
            RTCPMeetingsResponse.success(
                responseData,
                result.status.value,
                result.headers.toMap()
            )
        } else {
            val errorData = when {
                // With an empty body errorData stays null, so all three Data fields are null and
                // only the status identifies the error.
                responseStr.isNotEmpty() -> RTCPJson.decodeFromString(
                    deserializer = ErrorResponse.serializer(),
                    string = responseStr
                )

                else -> null
            }
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse<*>::class.simpleName,
                message = "method=${result.request.method}, api=${result.call}, requestTime=${result.requestTime.timestamp}, " +
                        "responseTime=${result.responseTime.timestamp},\n\terrorData=$errorData"
            )
            // Unlike the catch branches, this failure has no throwable attached, and the status is
            // passed both to Error and to failure.
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    result.status.value,
                    RTCPMeetingsResponse.Error.Data(
                        errorData?.error,
                        errorData?.message,
                        errorData?.code
                    )
                ),
                result.status.value
            )
        }
    } catch (throwable: Throwable) {
        // The raw body is read again so it can be reported with the failure
        val responseStr = try {
            // Because this log call sits inside the try, a logger that throws is handled the same
            // way as a body that cannot be read.
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse<*>::class.simpleName,
                message = "method=${result.request.method}, api=${result.call}, requestTime=${result.requestTime.timestamp}, " +
                        "responseTime=${result.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
            )
            result.bodyAsText(Charsets.UTF_8)
        } catch (bodyError: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse<*>::class.simpleName,
                message = "api=$log, throwable=${bodyError.stackTraceToString()}"
            )
            // If the body cannot be read a second time, only bodyError is returned and the status
            // is dropped.
            return RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    null,
                    null,
                    bodyError
                )
            )
        }
        // Example: a 500 whose body is not valid ErrorResponse JSON makes decodeFromString throw,
        // so this returns Error(500, Data(rawBody, null, 500), throwable), with the raw text in
        // the first Data field and the status in the code field.
        return RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(
                result.status.value,
                RTCPMeetingsResponse.Error.Data(
                    responseStr,
                    null,
                    result.status.value
                ),
                throwable
            )
        )
    }
}
