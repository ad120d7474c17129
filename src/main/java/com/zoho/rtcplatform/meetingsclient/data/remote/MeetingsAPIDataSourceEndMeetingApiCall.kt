/*
 * Sends the end-meeting request through the data source's handler and turns every outcome into an
 * RTCPMeetingsResponse instead of throwing. Once a response exists, its body is read once and
 * handed to the success or failure builder according to the HTTP status. A throwable from reading
 * or decoding goes to errorResponse, which keeps the status. Failures of the call itself become a
 * failure with no response code. Logging goes through the shared optional logger and is skipped
 * when it is null.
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

/**
 * Holds the parameters of one end-meeting request; log only labels the error line written when the
 * call itself throws.
 */
internal class MeetingsAPIDataSourceEndMeetingApiCall(
    private val log: String,
    private val dataSource: MeetingsAPIDataSource,
    private val conferenceId: String,
    private val actionId: Long?
) {
    suspend fun invoke(): RTCPMeetingsResponse<Unit> {
        return try {
            val response = dataSource.meetingsAPIHandler.endMeeting(
                conferenceId = conferenceId,
                actionId = actionId
            )
            // This inner try keeps the HTTP status on failures that happen after a response has
            // arrived; without it they would reach the outer catch and lose the status code.
            try {
                val responseBody = response.bodyAsText()
                if (response.status.isSuccess()) {
                    successResponse(
                        response = response,
                        responseBody = responseBody
                    )
                } else {
                    failureResponse(
                        response = response,
                        responseBody = responseBody
                    )
                }
            } catch (error: Throwable) {
                errorResponse(
                    response = response,
                    throwable = error
                )
            }
        } catch (error: Throwable) {
            // Reached when the request throws, and also when errorResponse itself throws while
            // re-reading the body, so responseCode is null here.
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.simpleName,
                message = "api=$log, throwable=${error.stackTraceToString()}"
            )
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    responseCode = null,
                    data = null,
                    cause = error
                )
            )
        }
    }

    private suspend fun successResponse(
        response: HttpResponse,
        responseBody: String
    ): RTCPMeetingsResponse.Success<Unit> {
        // An empty body skips decoding, and the success carries null data. A non-empty body that
        // fails to decode throws back into invoke and becomes an errorResponse failure.
        val data: Unit? = if (responseBody.isNotEmpty()) {
            RTCPJson.decodeFromString<Unit>(responseBody)
        } else {
            null
        }
        val logger = RTCPMeetingsClient.logger
        // Requests whose path contains a "wmsevent" segment are not logged.
        if (logger != null
            && !response.call.request.url.pathSegments.contains("wmsevent")
        ) {
            logger.logD(
                tag = RTCPMeetingsResponse::class.simpleName,
                message = "method=${response.request.method}, " +
                        "api=${response.call}, " +
                        "requestTime=${response.requestTime.timestamp}, " +
                        "responseTime=${response.responseTime.timestamp}," +
                        "\n\tresponseData=$data"
            )
        }
        // The response headers are copied into a map so that callers get them with the decoded
        // data.
        return RTCPMeetingsResponse.success(
            data = data,
            responseCode = response.status.value,
            headers = response.headers.toMap()
        )
    }

    private fun failureResponse(
        response: HttpResponse,
        responseBody: String
    ): RTCPMeetingsResponse.Failure<Unit> {
        // With an empty body all three error fields stay null. For example, a 404 with no body
        // gives Error(responseCode=404, Data(null, null, null)).
        val errorResponse = if (responseBody.isNotEmpty()) {
            RTCPJson.decodeFromString<ErrorResponse>(responseBody)
        } else {
            null
        }
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse::class.simpleName,
            message = "method=${response.request.method}, " +
                    "api=${response.call}, " +
                    "requestTime=${response.requestTime.timestamp}, " +
                    "responseTime=${response.responseTime.timestamp}," +
                    "\n\terrorData=$errorResponse"
        )
        // The HTTP status is set both inside Error and as the failure's own responseCode.
        val httpCode = response.status.value
        val errorCode = errorResponse?.code
        val errorMessage = errorResponse?.message
        val errorDescription = errorResponse?.error
        return RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = httpCode,
                data = RTCPMeetingsResponse.Error.Data(
                    _error = errorDescription,
                    _message = errorMessage,
                    _code = errorCode
                )
            ),
            responseCode = httpCode
        )
    }

    /**
     * Builds a failure from a response whose body could not be read or decoded. It reads the body
     * a second time as the error text and repeats the HTTP status as the code. If this read
     * throws, invoke's outer catch takes over and the status is lost.
     */
    private suspend fun errorResponse(
        response: HttpResponse,
        throwable: Throwable
    ): RTCPMeetingsResponse.Failure<Unit> {
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse::class.simpleName,
            message = "method=${response.request.method}, " +
                    "api=${response.call}, " +
                    "requestTime=${response.requestTime.timestamp}, " +
                    "responseTime=${response.responseTime.timestamp}," +
                    "\n\tthrowable=${throwable.stackTraceToString()}"
        )
        val httpCode = response.status.value
        return RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = httpCode,
                data = RTCPMeetingsResponse.Error.Data(
                    _error = response.bodyAsText(),
                    _message = null,
                    _code = httpCode
                ),
                cause = throwable
            )
        )
    }
}
