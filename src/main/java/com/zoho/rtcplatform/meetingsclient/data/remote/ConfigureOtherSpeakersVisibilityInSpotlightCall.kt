/*
 * Sends one request that switches display of other speakers in a conference's spotlight on or off,
 * and turns every outcome into an RTCPMeetingsResponse<Unit>. invoke makes the call, then
 * handleResponse reads the body and branches on the HTTP status. If reading or decoding throws,
 * throwableFailure reports the error using the response's status and raw body. If the request
 * itself throws, outerFailure reports only the cause and the log label. All logging goes through
 * the optional shared RTCPMeetingsClient.logger, so when no logger is set, nothing is logged but
 * the results stay the same.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.util.toMap
import kotlin.text.Charsets

/**
 * Holds the arguments for a single call; log is used only as the api label in outerFailure, where
 * no response exists to describe.
 */
internal class ConfigureOtherSpeakersVisibilityInSpotlightCall(
    private val log: String,
    private val dataSource: MeetingsAPIDataSource,
    private val conferenceId: String,
    private val showOtherSpeakers: Boolean,
    private val actionId: Long?,
) {

    // Failures after a response was received are reported with that response's details;
    // anything else (including failures while reporting) ends up in the outer handler.
    suspend operator fun invoke(): RTCPMeetingsResponse<Unit> = try {
        // An exception here skips handleResponse and goes straight to outerFailure.
        val response =
            dataSource.meetingsAPIHandler.configureOtherSpeakersVisibilityInSpotlight(
                conferenceId,
                showOtherSpeakers,
                actionId
            )
        try {
            handleResponse(response)
        } catch (e: Throwable) {
            throwableFailure(response, e)
        }
    } catch (e: Throwable) {
        outerFailure(e)
    }

    /**
     * The body is read once as UTF-8 and reused by both branches. An empty body gives null data
     * without any decode attempt, so a 204 with "" becomes a success with null data. A non-empty
     * body that fails to parse throws, and invoke routes that to throwableFailure.
     */
    private suspend fun handleResponse(response: HttpResponse): RTCPMeetingsResponse<Unit> {
        val text = response.bodyAsText(Charsets.UTF_8)
        return if (response.status.isSuccess()) {
            val data = if (text.isEmpty()) null else RTCPJson.decodeFromString<Unit>(text)
            RTCPMeetingsClient.logger?.let {
                // Requests whose URL has a "wmsevent" path segment are left out of the success
                // debug log; the error branch logs every request.
                if (!response.call.request.url.pathSegments.contains("wmsevent")) it.logD(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=" + response.request.method
                            + ", api=" + response.call
                            + ", requestTime=" + response.requestTime.timestamp
                            + ", responseTime=" + response.responseTime.timestamp
                            + ",\n\tresponseData=" + data
                )
            }
            RTCPMeetingsResponse.success(
                data = data,
                responseCode = response.status.value,
                headers = response.headers.toMap()
            )
        } else {
            // With an empty error body, error, message and code stay null, but the HTTP status,
            // for example 500, still reaches responseCode.
            val errorData = if (text.isEmpty()) null else RTCPJson.decodeFromString<ErrorResponse>(text)
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "method=" + response.request.method
                        + ", api=" + response.call
                        + ", requestTime=" + response.requestTime.timestamp
                        + ", responseTime=" + response.responseTime.timestamp
                        + ",\n\terrorData=" + errorData
            )
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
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
    }

    /**
     * The raw body goes into _error and the status into both responseCode and _code. The body is
     * read again here, so if this read throws, the exception escapes to invoke's outer catch and
     * outerFailure.
     */
    private suspend fun throwableFailure(
        response: HttpResponse,
        e: Throwable
    ): RTCPMeetingsResponse<Unit> {
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "method=" + response.request.method
                    + ", api=" + response.call
                    + ", requestTime=" + response.requestTime.timestamp
                    + ", responseTime=" + response.responseTime.timestamp
                    + ",\n\tthrowable=" + e.stackTraceToString()
        )
        return RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = response.status.value,
                data = RTCPMeetingsResponse.Error.Data(
                    _error = response.bodyAsText(Charsets.UTF_8),
                    _message = null,
                    _code = response.status.value
                ),
                cause = e
            )
        )
    }

    /**
     * No response exists at this point, so responseCode and data are null and only the cause is
     * kept.
     */
    private fun outerFailure(e: Throwable): RTCPMeetingsResponse<Unit> {
        RTCPMeetingsClient.logger?.logE(
            RTCPMeetingsResponse::class.simpleName,
            "api=$log, throwable=" + e.stackTraceToString()
        )
        return RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = null,
                data = null,
                cause = e
            )
        )
    }
}
