/*
 * Requests a client token after validation by passing the user id, call key, client OTP and access
 * key to the data source's meetingsAPIHandler, then turns the reply into an
 * RTCPMeetingsResponse<ClientTokenResponse>. Statuses accepted by isSuccess decode the body as
 * ClientTokenResponse, and all others decode it as ErrorResponse. Every throw is caught and
 * returned as a failure, so callers branch on the response instead of handling exceptions.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.ClientTokenResponse
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap

import kotlinx.serialization.decodeFromString

import kotlin.text.Charsets

internal suspend inline fun MeetingsAPIDataSource.getClientTokenAfterValidationApiCall(
    log: String,
    userId: String,
    callKey: String,
    clientOTP: String,
    accessKey: String,
): RTCPMeetingsResponse<ClientTokenResponse> {
    // Failures while sending the request fall through to the outer catch, which has no response
    // and so reports only the log label.
    try {
        val response = meetingsAPIHandler.getClientTokenAfterValidation(
            userId = userId,
            callKey = callKey,
            clientOTP = clientOTP,
            accessKey = accessKey,
        )
        try {
            // The body text is read once and shared by both status branches.
            val responseStr = response.bodyAsText(Charsets.UTF_8)

            return if (response.status.isSuccess()) {
                // A non-empty body must parse as ClientTokenResponse; a parse error jumps to the
                // inner catch, so the call returns failure even though the status was a success.
                val responseData = if (responseStr.isNotEmpty()) {
                    RTCPJson.decodeFromString<ClientTokenResponse>(responseStr)
                } else {
                    null
                }
                // Successful calls whose request path has a "wmsevent" segment are not
                // debug-logged.
                RTCPMeetingsClient.logger?.let { logger ->
                    if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            tag = RTCPMeetingsResponse::class.simpleName,
                            message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=$responseData")
                    }
                }
                // The headers are converted to a map so the caller can read them alongside the
                // token.
                RTCPMeetingsResponse.success(
                    data = responseData,
                    responseCode = response.status.value,
                    headers = response.headers.toMap())
            } else {
                // A non-empty error body that does not parse as ErrorResponse throws, and the
                // inner catch then returns the raw body text as the message.
                val errorData = if (responseStr.isNotEmpty()) {
                    RTCPJson.decodeFromString<ErrorResponse>(responseStr)
                } else {
                    null
                }
                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.simpleName,
                    message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=$errorData")
                // For example, a 401 with an empty body returns failure with responseCode 401 and
                // all Error.Data fields null.
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _code = errorData?.code,
                            _error = errorData?.message,
                            _message = errorData?.error)),
                    responseCode = response.status.value)
            }
        } catch (t: Throwable) {
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.simpleName,
                message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${t.stackTraceToString()}")
            // Here _code is set to the HTTP status value; the second bodyAsText call is outside
            // the inner try, so a throw from it is handled by the outer catch.
            return RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    responseCode = response.status.value,
                    data = RTCPMeetingsResponse.Error.Data(
                        _message = response.bodyAsText(Charsets.UTF_8),
                        _error = null,
                        _code = response.status.value),
                    cause = t))
        }
    } catch (t: Throwable) {
        RTCPMeetingsClient.logger?.logE(
            tag = RTCPMeetingsResponse::class.simpleName,
            message = "api=${log}, throwable=${t.stackTraceToString()}")
        // No response code or data are set, since no response was received.
        return RTCPMeetingsResponse.failure(
            error = RTCPMeetingsResponse.Error(
                responseCode = null,
                data = null,
                cause = t))
    }
}
