package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.decodeFromString

/**
 * Wraps each handler call so callers get an RTCPMeetingsResponse instead of an exception.
 */
internal class MeetingsAPIDataSource(networkEngine: NetworkEngine) {

    private val meetingsAPIHandler = MeetingsAPIHandler(networkEngine)

    internal suspend fun approveSpeakRequest(
        conferenceId: String,
        userId: String,
    ): RTCPMeetingsResponse<Unit> =
        makeApiCall("approveSpeakRequest") {
            meetingsAPIHandler.approveSpeakRequest(
                conferenceId,
                userId,
            )
        }

    /**
     * Runs the request and converts the HTTP response into an [RTCPMeetingsResponse].
     * Failures while reading the response are reported with its status and raw body;
     * failures of the request itself are reported with the throwable only.
     */
    private suspend inline fun <reified T> makeApiCall(
        log: String,
        crossinline apiCall: suspend () -> HttpResponse,
    ): RTCPMeetingsResponse<T> = coroutineScope {
        try {
            // Anything thrown before a response exists, such as a connection failure, skips the
            // inner handler and is reported with no status code.
            val response = apiCall()
            try {
                val body = response.bodyAsText(Charsets.UTF_8)
                if (response.status.isSuccess()) {
                    // An empty body gives null data rather than a decode failure, so a success
                    // with no content (for example Unit) still succeeds; a malformed body throws
                    // and lands in the inner catch.
                    val data = if (body.isNotEmpty()) RTCPJson.decodeFromString<T>(body) else null
                    val logger = RTCPMeetingsClient.logger
                    // Event polling responses are not logged
                    if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${response.request.method}, api=${response.call}, " +
                                "requestTime=${response.requestTime.timestamp}, " +
                                "responseTime=${response.responseTime.timestamp},\n\tresponseData=$data",
                        )
                    }
                    // Headers are passed as a map of name to all values, so repeated headers keep
                    // every value.
                    RTCPMeetingsResponse.success(data, response.status.value, response.headers.toMap())
                } else {
                    val errorResponse =
                        if (body.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(body) else null
                    RTCPMeetingsClient.logger?.logE(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${response.request.method}, api=${response.call}, " +
                            "requestTime=${response.requestTime.timestamp}, " +
                            "responseTime=${response.responseTime.timestamp},\n\terrorData=$errorResponse",
                    )
                    RTCPMeetingsResponse.failure(
                        RTCPMeetingsResponse.Error(
                            response.status.value,
                            RTCPMeetingsResponse.Error.Data(
                                errorResponse?.error,
                                errorResponse?.message,
                                errorResponse?.code,
                            ),
                        ),
                        response.status.value,
                    )
                }
            } catch (throwable: Throwable) {
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, " +
                        "requestTime=${response.requestTime.timestamp}, " +
                        "responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}",
                )
                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        response.status.value,
                        RTCPMeetingsResponse.Error.Data(
                            response.bodyAsText(Charsets.UTF_8),
                            null,
                            response.status.value,
                        ),
                        throwable,
                    ),
                )
            }
        } catch (throwable: Throwable) {
            // This catch also receives cancellation of the coroutine, which is turned into a
            // failure response rather than rethrown.
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "api=$log, throwable=${throwable.stackTraceToString()}",
            )
            // Both status and error data are null here because no HTTP response was received.
            RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(null, null, throwable))
        }
    }

}
