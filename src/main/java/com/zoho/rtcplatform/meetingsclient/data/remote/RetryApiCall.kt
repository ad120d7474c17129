/*
 * Sends a retry request for one conference and turns the outcome into an
 * RTCPMeetingsResponse<Unit> rather than letting exceptions escape. The outer try guards issuing
 * the request, and the inner try guards reading, decoding and logging the response. A status that
 * passes isSuccess yields success, any other status yields a failure built from a decoded
 * ErrorResponse, and a caught throwable yields a failure that carries it.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.request
import io.ktor.client.statement.bodyAsText
import io.ktor.util.toMap
import kotlin.text.Charsets

internal suspend fun retryApiCall(
	dataSource: MeetingsAPIDataSource,
	conferenceId: String,
	log: String,
): RTCPMeetingsResponse<Unit> {
	return try {
		// If this call throws, no response exists and control goes straight to the outer catch.
		val response = dataSource.meetingsAPIHandler.retry(conferenceId, true, true)
		try {
			val responseString = response.bodyAsText(Charsets.UTF_8)
			if (response.status.isSuccess()) {
				// An empty body skips decoding, so a success with no body still returns success
				// with null data.
				val responseData = if (responseString.isNotEmpty()) {
					RTCPJson.decodeFromString<Unit>(responseString)
				} else {
					null
				}
				val logger = RTCPMeetingsClient.logger
				// Success is debug-logged only when a logger is set and the request path has no
				// "wmsevent" segment, while errors are logged whenever a logger exists.
				if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
					logger.logD(
						tag = RTCPMeetingsResponse::class.simpleName,
						message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," + "\n\tresponseData=${responseData}"
					)
				}
				RTCPMeetingsResponse.success(responseData, response.status.value, response.headers.toMap())
			} else {
				val errorResponseData = if (responseString.isNotEmpty()) {
					RTCPJson.decodeFromString<ErrorResponse>(responseString)
				} else {
					null
				}
				val logger = RTCPMeetingsClient.logger
				logger?.logE(
					tag = RTCPMeetingsResponse::class.simpleName,
					message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," + "\n\terrorData=${errorResponseData}"
				)
				// An empty error body leaves all three fields null, but the status code is still
				// reported.
				val errorData = RTCPMeetingsResponse.Error.Data(errorResponseData?.error, errorResponseData?.message, errorResponseData?.code)
				val error = RTCPMeetingsResponse.Error(response.status.value, errorData)
				RTCPMeetingsResponse.failure(error, response.status.value)
			}
		} catch (throwable: Throwable) {
			RTCPMeetingsClient.logger?.logE(
				tag = RTCPMeetingsResponse::class.simpleName,
				message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," + "\n\tthrowable=${throwable.stackTraceToString()}"
			)
			// The raw body text is kept as the error data when handling the response failed
			RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(response.status.value, RTCPMeetingsResponse.Error.Data(response.bodyAsText(Charsets.UTF_8), null, response.status.value), throwable))
		}
	} catch (throwable: Throwable) {
		// Only the caller's log string identifies the call here, because no response exists, and
		// the error carries no status code.
		RTCPMeetingsClient.logger?.logE(
			tag = RTCPMeetingsResponse::class.simpleName, message = "api=${log}, throwable=${throwable.stackTraceToString()}"
		)
		RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(null, null, throwable))
	}
}
