/*
 * Sends a spotlight request for a list of users in a conference, with a speaker-restriction flag
 * and an optional action id, and reports the result as an RTCPMeetingsResponse<Unit> rather than
 * throwing. The result comes from one of four paths: a decoded success, a decoded error status, a
 * failure while handling an existing response, or a failure before any response arrived. Only the
 * success path skips logging when the request path contains a "wmsevent" segment. The three
 * failure paths log whenever a logger is set.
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

internal suspend inline fun MeetingsAPIDataSource.bringToSpotlightApiCall(
    log: String,
    conferenceId: String,
    userIds: List<String>,
    isSpeakersRestricted: Boolean,
    actionId: Long?
): RTCPMeetingsResponse<Unit> {
    return try {
        // Exceptions thrown here bypass the inner try entirely and reach the final catch.
        val response = meetingsAPIHandler.bringToSpotlight(conferenceId, userIds, isSpeakersRestricted, actionId)
        try {
            val json = response.bodyAsText(Charsets.UTF_8)
            if (response.status.isSuccess()) {
                val data = if (json.isNotEmpty()) {
                    // A non-empty body that cannot be decoded as Unit throws, and the inner catch
                    // handles it with the raw text preserved.
                    RTCPJson.decodeFromString<Unit>(json)
                } else null
                // Responses of "wmsevent" calls are not logged
                if (RTCPMeetingsClient.logger != null && response.call.request.url.pathSegments.contains("wmsevent").not()) {
                    RTCPMeetingsClient.logger?.logD(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${data}"
                    )
                }
                // toMap copies the headers into a plain map from each header name to its list of
                // values.
                RTCPMeetingsResponse.success(data, response.status.value, response.headers.toMap())
            } else {
                val data = if (json.isNotEmpty()) {
                    // A body that does not match ErrorResponse throws, so a malformed error body
                    // ends up as the inner-catch failure instead of this one.
                    RTCPJson.decodeFromString<ErrorResponse>(json)
                } else null
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${data}"
                )
                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        response.status.value,
                        RTCPMeetingsResponse.Error.Data(
                            data?.error,
                            data?.message,
                            data?.code
                        )
                    ),
                    response.status.value
                )
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
            )
            val httpStatusCode = response.status.value
            val json = response.bodyAsText(Charsets.UTF_8)
            // Here the throwable is attached to Error, so the caller gets both the raw body and
            // the cause.
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    httpStatusCode,
                    RTCPMeetingsResponse.Error.Data(
                        json,
                        null,
                        httpStatusCode
                    ),
                    throwable
                )
            )
        }
    } catch (throwable: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, throwable=${throwable.stackTraceToString()}"
        )
        // Status is null only on this path, so a null status marks a failure that happened before
        // any response existed.
        RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(null, null, throwable)
        )
    }
}
