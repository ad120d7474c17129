/*
 * Sends a list of screen-share ICE candidates through meetingsAPIHandler and maps the reply into
 * an RTCPMeetingsResponse, following the same shape as the answer SDP call. The response text is
 * read once and decoded as Unit when the status counts as success, or as ErrorResponse otherwise.
 * An inner try handles reading or parsing errors on a received response and still reports its
 * status code. An outer try handles the request failing outright and logs it under the
 * caller-supplied log label.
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
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends the screen-share ICE candidates and turns each outcome into an RTCPMeetingsResponse;
 * only coroutine cancellation is rethrown. log names the call only in the no-response failure path.
 */
internal suspend fun MeetingsAPIDataSource.sendScreenShareIceCandidatesApiCall(
    log: String,
    conferenceId: String,
    peerId: String,
    iceCandidates: List<RTCIcecandidateModel>,
    actionId: Long?,
): RTCPMeetingsResponse<Unit> {
    return try {
        val response = meetingsAPIHandler.sendScreenShareIceCandidates(
            conferenceId,
            peerId,
            iceCandidates,
            actionId,
        )
        try {
            val responseText = response.bodyAsText(Charsets.UTF_8)

            if (response.status.isSuccess()) {
                // Decoding runs only for non-empty text, so an empty success body gives null data.
                // Malformed JSON throws into the inner catch instead.
                val responseData = responseText.takeIf { it.isNotEmpty() }
                    ?.let { RTCPJson.decodeFromString<Unit>(it) }

                // Requests whose URL path includes a "wmsevent" segment are not logged on success.
                // Failures are always logged when a logger is set.
                RTCPMeetingsClient.logger?.takeIf { !response.call.request.url.pathSegments.contains("wmsevent") }?.logD(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${responseData}")

                RTCPMeetingsResponse.success(
                    responseData,
                    response.status.value,
                    response.headers.toMap())
            } else {
                // With an empty error body, errorData stays null, and error, message and code in
                // Error.Data all become null.
                val errorData = responseText.takeIf { it.isNotEmpty() }
                    ?.let { RTCPJson.decodeFromString<ErrorResponse>(it) }

                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=$errorData"
                )

                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        response.status.value,
                        RTCPMeetingsResponse.Error.Data(
                            errorData?.error,
                            errorData?.message,
                            errorData?.code)),
                    response.status.value)
            }
        } catch (t: Throwable) {
            // Reading or parsing the response failed; report the raw body with the status code
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${t.stackTraceToString()}"
            )
            // The raw body is re-read for the error data, and the status code fills the code
            // field. An exception from this second read is handled by the outer catch.
            val statusCode = response.status.value
            RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(
                    response.status.value,
                    RTCPMeetingsResponse.Error.Data(
                        response.bodyAsText(Charsets.UTF_8),
                        null,
                        statusCode),
                    t))
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, throwable=${t.stackTraceToString()}")
        // No response exists here, so the status and data arguments are null and the throwable is
        // passed on unchanged.
        RTCPMeetingsResponse.failure(
            RTCPMeetingsResponse.Error(null, null, t))
    }
}
