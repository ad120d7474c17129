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
 * Data source responsible for executing remote Meetings API calls.
 *
 * It delegates all HTTP communication to [MeetingsAPIHandler]
 * and wraps the outcome into an [RTCPMeetingsResponse].
 *
 * @property meetingsAPIHandler Concrete implementation responsible for executing HTTP requests.
 */
class MeetingsAPIDataSource(
    private val meetingsAPIHandler: MeetingsAPIHandler
) {

    /**
     * Never throws: every outcome, including transport failures, comes back as an
     * RTCPMeetingsResponse.
     */
    suspend fun rejectSpeakRequest(
        log: String,
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
        return try {
            val response = meetingsAPIHandler.rejectSpeakRequest(
                conferenceId = conferenceId,
                userId = userId
            )

            // Inner try covers body reading, decoding and logging, so a failure here still has the
            // response and can report its status; the outer catch has only the log label.
            try {
                val responseBody = response.bodyAsText(Charsets.UTF_8)
                if (response.status.isSuccess()) {
                    // An empty body gives null data rather than a decode attempt, so a success
                    // with no content still returns success with data = null.
                    val responseData = responseBody.takeIf { it.isNotEmpty() }?.let {
                        RTCPJson.decodeFromString<Unit>(it)
                    }
                    // wmsevent requests are not logged
                    val logger = RTCPMeetingsClient.logger
                    // Matches whole path segments, so only a segment exactly equal to "wmsevent"
                    // skips logging; a segment that merely contains the word is still logged.
                    if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            logTag = RTCPMeetingsResponse::class.simpleName,
                            message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                                    "\n\tresponseData=$responseData"
                        )
                    }

                    RTCPMeetingsResponse.success(
                        data = responseData,
                        statusCode = response.status.value,
                        headers = response.headers.toMap()
                    )
                } else {
                    // An empty error body leaves error, message and code null in the result, while
                    // the HTTP status is still reported.
                    val errorData = responseBody.takeIf { it.isNotEmpty() }?.let { RTCPJson.decodeFromString<ErrorResponse>(it) }
                    RTCPMeetingsClient.logger?.logE(
                        logTag = RTCPMeetingsResponse::class.simpleName,
                        message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                                "\n\terrorData=$errorData"
                    )
                    RTCPMeetingsResponse.failure(
                        error = RTCPMeetingsResponse.Error(
                            status = response.status.value,
                            data = RTCPMeetingsResponse.Error.Data(
                                error = errorData?.error,
                                message = errorData?.message,
                                code = errorData?.code
                            )
                        ),
                        statusCode = response.status.value
                    )
                }
            } catch (throwable: Throwable) {
                // Error responses and exceptions are always logged; only success logging skips
                // wmsevent paths.
                RTCPMeetingsClient.logger?.logE(
                    logTag = RTCPMeetingsResponse::class.simpleName,
                    message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                            "\n\tthrowable=${throwable.stackTraceToString()}"
                )
                // The body is read again here to keep the raw text as the error detail; if that
                // read throws too, the exception leaves this catch and reaches the outer one.
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        status = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            error = response.bodyAsText(Charsets.UTF_8),
                            message = null,
                            code = response.status.value
                        ),
                        throwable = throwable
                    )
                )
            }
        } catch (throwable: Throwable) {
            // Reached when the handler call itself throws, before any response exists, so status
            // and data are null and only the throwable is kept.
            RTCPMeetingsClient.logger?.logE(
                logTag = RTCPMeetingsResponse::class.simpleName,
                message = "api=$log, throwable=${throwable.stackTraceToString()}"
            )
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    status = null,
                    data = null,
                    throwable = throwable
                )
            )
        }
    }

}
