/*
 * Sends the IP-details request through the data source's handler and turns the HTTP response into
 * an RTCPMeetingsResponse<Unit>, logging every outcome. A success status gives a success result
 * with the decoded body, status code and headers. Any other status decodes an ErrorResponse into a
 * failure. A throwable raised while reading or decoding the body, or while making the request,
 * becomes a failure that carries it.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlinx.serialization.internal.UnitSerializer
import kotlin.text.Charsets

/**
 * The log label is used only when the request itself throws, since no response exists then to
 * describe the call.
 */
internal suspend inline fun MeetingsAPIDataSource.ipDetailsApiCall(log: String, conferenceId: String, version: String): RTCPMeetingsResponse<Unit> {
    return try {
        val response = meetingsAPIHandler.ipDetails(conferenceId, version)
        // This nested try runs once a response exists, so failures here can still report its
        // status, timings and raw body.
        try {
            val responseText = response.bodyAsText(Charsets.UTF_8)
            if (response.status.isSuccess()) {
                // An empty body gives null data rather than a decode attempt on an empty string.
                val responseData = responseText.takeIf { it.isNotEmpty() }?.let { RTCPJson.decodeFromString(UnitSerializer, responseText) }
                // Successful "wmsevent" calls are not logged
                if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                    RTCPMeetingsClient.logger?.logD(RTCPMeetingsResponse::class.simpleName, "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${responseData}")
                }
                RTCPMeetingsResponse.success(responseData, response.status.value, response.headers.toMap())
            } else {
                // An empty error body leaves errorResponse null, so error, message and code in the
                // failure's data are all null.
                val errorResponse = responseText.takeIf { it.isNotEmpty() }?.let { RTCPJson.decodeFromString(ErrorResponse.serializer(), responseText) }
                RTCPMeetingsClient.logger?.logE(RTCPMeetingsResponse::class.simpleName, "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${errorResponse}")
                RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(response.status.value, RTCPMeetingsResponse.Error.Data(errorResponse?.error, errorResponse?.message, errorResponse?.code)), response.status.value)
            }
        } catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.logE(RTCPMeetingsResponse::class.simpleName, "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}")
            // Here the raw body text takes the error field and the HTTP status fills the code.
            RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(response.status.value, RTCPMeetingsResponse.Error.Data(response.bodyAsText(Charsets.UTF_8), null, response.status.value), throwable))
        }
    } catch (throwable: Throwable) {
        // Without a response, only the caller's label and the stack trace identify the failed
        // call.
        RTCPMeetingsClient.logger?.logE(RTCPMeetingsResponse::class.simpleName, "api=$log, throwable=${throwable.stackTraceToString()}")
        RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(null, null, throwable))
    }
}
