/*
 * Turns a suspend HTTP call into an RTCPMeetingsResponse<Unit> by reading the body once as UTF-8
 * text and choosing a branch on the status. A success status decodes the body as Unit and builds a
 * success with the status code and headers. Any other status decodes it as ErrorResponse and
 * builds a failure. ringUser is a thin caller that hands its handler request to makeApiCall, which
 * does all the mapping and logging.
 */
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
import kotlinx.serialization.builtins.serializer
import kotlin.coroutines.cancellation.CancellationException
import kotlin.text.Charsets

// Runs the request and maps its response, or any failure but cancellation, to an RTCPMeetingsResponse; cancellation is rethrown.
internal suspend inline fun RTCPMeetingsResponse.Companion.makeApiCall(
    log: String,
    crossinline apiCall: suspend () -> HttpResponse,
): RTCPMeetingsResponse<Unit> {
    return try {
        val response = apiCall()
        // This is only assigned in the inner catch, because every normal path of the inner try
        // returns, so the code after that try runs only once an exception has been caught.
        val throwable: Throwable
        try {
            val data = response.bodyAsText(Charsets.UTF_8)
            return if (response.status.isSuccess()) {
                // An empty body gives null data without decoding; a non-empty body that fails to
                // decode as Unit throws into the inner catch and turns a success status into a
                // failure.
                val value = if (data.isNotEmpty()) RTCPJson.decodeFromString(
                    Unit.serializer(),
                    data
                ) else null

                // Successful wmsevent calls are not logged.
                RTCPMeetingsClient.logger?.let { logger ->
                    if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," + "\n\tresponseData=$value"
                        )
                    }
                }

                // Headers are flattened into a map, so a 200 with an empty body yields success
                // with data null, responseCode 200 and the response headers.
                success(
                    data = value,
                    responseCode = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                // The error, message and code fields of ErrorResponse are copied one to one into
                // Error.Data; an empty body leaves all three null while responseCode still carries
                // the status.
                val error = if (data.isNotEmpty()) RTCPJson.decodeFromString(
                    ErrorResponse.serializer(),
                    data
                ) else null

                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," + "\n\terrorData=$error"
                )

                failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = error?.error,
                            _message = error?.message,
                            _code = error?.code
                        )
                    ),
                    responseCode = response.status.value
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Any other failure while reading or decoding the body, or while logging, lands here and
            // falls through to the generic failure below, so the outer catch only sees errors from
            // apiCall itself.
            throwable = e
        }
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," + "\n\tthrowable=${throwable.stackTraceToString()}"
        )

        // The body is read a second time here, so the raw text becomes the error and the HTTP
        // status its code; if this read throws, the outer catch takes over.
        return failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = response.status.value,
                data = RTCPMeetingsResponse.Error.Data(
                    _error = response.bodyAsText(Charsets.UTF_8),
                    _message = null,
                    _code = response.status.value
                ),
                cause = throwable
            )
        )
    } catch (e: Throwable) {
        // Only failures from apiCall or from the second body read reach here, so no response is
        // available and the caller's log label identifies the request instead.
        if (e is CancellationException) throw e
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, throwable=${e.stackTraceToString()}"
        )

        // With no response, responseCode and data are both null and only the cause is kept.
        failure(error = RTCPMeetingsResponse.Error(responseCode = null, data = null, cause = e))
    }
}

/**
 * The return type is inferred from makeApiCall as RTCPMeetingsResponse<Unit>.
 */
internal suspend fun MeetingsAPIDataSource.ringUser(
    log: String, conferenceId: String, userId: String
) = RTCPMeetingsResponse.makeApiCall(log = log) {
    meetingsAPIHandler.ringUser(
        conferenceId,
        userId
    )
}
