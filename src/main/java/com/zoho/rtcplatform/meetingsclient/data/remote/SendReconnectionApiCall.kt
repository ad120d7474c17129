/*
 * Asks the server, through MeetingsAPIHandler.sendReconnection, to reconnect a session of a
 * conference, and maps every outcome to an RTCPMeetingsResponse<Unit> rather than letting
 * exceptions escape. Control passes through three stages. First comes the request itself. Then a
 * response is split by isSuccess into a Unit-decoded success or an ErrorResponse-decoded failure.
 * Last, a fallback catch handles any throwable raised while reading or decoding. Each stage
 * returns at once and logs through RTCPMeetingsClient.logger when one is set.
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
 * conferenceId, meetingConnectionMode, sessionId and actionId are forwarded unchanged. log appears
 * only in the messages logged when the request or the second body read throws.
 */
internal suspend inline fun sendReconnectionApiCall(
    log: String,
    handler: MeetingsAPIHandler,
    conferenceId: String,
    meetingConnectionMode: MeetingConnectionMode,
    sessionId: String,
    actionId: Long?
): RTCPMeetingsResponse<Unit> {
    // If this throws, no response object exists, so the failure built below carries only the
    // throwable, with null status and data.
    val result = try {
        handler.sendReconnection(
            conferenceId = conferenceId,
            meetingConnectionMode = meetingConnectionMode,
            sessionId = sessionId,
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
    try {
        // The body text is read once up front and shared by both status branches.
        val responseStr = result.bodyAsText(Charsets.UTF_8)
        val isSuccessful = result.status.isSuccess()
        return if (isSuccessful) {
            val responseData = when {
                // A non-empty success body has to parse as Unit. A parse exception jumps to the
                // outer catch, and the call is reported as a failure even though isSuccess was
                // true.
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
            // The success carries the decoded data (null for an empty body), the numeric status
            // and the headers as a map.
            RTCPMeetingsResponse.success(
                responseData,
                result.status.value,
                result.headers.toMap()
            )
        } else {
            val errorData = when {
                // An empty body, or fields missing from the parsed ErrorResponse, leave the
                // matching Error.Data entries null.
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
            // The status code is given both to Error and to failure itself, and no throwable is
            // attached here.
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
            // A throw from this logger call is caught by the same handler as a failed body read.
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
            // When the body cannot be read a second time, the status is not reported; only
            // bodyError is.
            return RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    null,
                    null,
                    bodyError
                )
            )
        }
        // For instance, a 401 with an HTML body fails ErrorResponse decoding, so the result is
        // Error(401, Data(htmlText, null, 401), throwable). The raw text sits where the error
        // field would be, and the status fills the code field.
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
