/*
 * Sends the remove-from-spotlight request through the data source's API handler and turns each
 * outcome into an RTCPMeetingsResponse<Unit>. A success status gives success with the decoded body
 * and headers. A non-success status gives failure built from a decoded ErrorResponse. A read or
 * decode error gives failure with the raw body and the throwable. A request error gives failure
 * with no status. Logging happens only when RTCPMeetingsClient.logger is set.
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
import kotlinx.serialization.internal.UnitSerializer

internal suspend fun removeFromSpotlightApiCall(
    log: String, dataSource: MeetingsAPIDataSource, conferenceId: String, userId: String,
    actionId: Long?
) : RTCPMeetingsResponse<Unit> {
    // The outer try guards the request itself; when it fails there is no response to describe, so
    // only log names the call.
    return try {
        val response = dataSource.meetingsAPIHandler.removeFromSpotlight(conferenceId, userId, actionId)
        // Errors raised after a response exists are caught here so the failure keeps the HTTP
        // status.
        try {
            val jsonString = response.bodyAsText()
            if (response.status.isSuccess()) {
                // An empty body yields null data instead of a decode error.
                val responseData = if (jsonString.isNotEmpty()) RTCPJson.decodeFromString(UnitSerializer, jsonString) else null
                RTCPMeetingsClient.logger?.apply {
                    // wmsevent calls are not logged
                    if(!response.call.request.url.pathSegments.contains("wmsevent")) logD(RTCPMeetingsResponse::class.simpleName, "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${responseData}")
                }
                RTCPMeetingsResponse.success(responseData, response.status.value, response.headers.toMap())
            } else {
                // An empty error body leaves error, message and code all null in Error.Data.
                val errorData = if (jsonString.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(jsonString) else null
                RTCPMeetingsClient.logger?.apply {
                    logE(RTCPMeetingsResponse::class.simpleName, "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${errorData}")
                }
                RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(response.status.value,  RTCPMeetingsResponse.Error.Data(errorData?.error, errorData?.message, errorData?.code)), response.status.value)
            }
        }
        catch (throwable: Throwable) {
            RTCPMeetingsClient.logger?.apply {
                logE(RTCPMeetingsResponse::class.simpleName, "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}")
            }
            // The body is read again so the failure carries the raw text, and the status value
            // also fills the code field; if this read throws, the outer catch handles it.
            RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(response.status.value,
                RTCPMeetingsResponse.Error.Data(response.bodyAsText(), null, response.status.value), throwable))
        }
    } catch (throwable: Throwable) {
        RTCPMeetingsClient.logger?.apply {
            logE(RTCPMeetingsResponse::class.simpleName, "api=$log, throwable=${throwable.stackTraceToString()}")
        }
        RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(null,  null, throwable))
    }
}
