/*
 * Issues the handler's ringAll request for one conference and maps the result into an
 * RTCPMeetingsResponse<Unit>, catching every throwable instead of propagating it. Response
 * handling sits in an inner try so that decode or logging failures can still report the HTTP
 * status, while the outer try covers the request itself. The isSuccess check on the status chooses
 * between success and failure. Failures carry either the decoded ErrorResponse or the caught
 * throwable.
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

internal suspend fun ringAllApiCall(
	dataSource: MeetingsAPIDataSource,
	conferenceId: String,
	log: String,
): RTCPMeetingsResponse<Unit> {
	return try {
		val response = dataSource.meetingsAPIHandler.ringAll(conferenceId)
		try {
			// The body is read once as UTF-8, and both branches decode from this string.
			val responseString = response.bodyAsText(Charsets.UTF_8)
			if (response.status.isSuccess()) {
				val responseData = if (responseString.isNotEmpty()) {
					RTCPJson.decodeFromString<Unit>(responseString)
				} else {
					null
				}
				val logger = RTCPMeetingsClient.logger
				if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
					logger.logD(
						tag = RTCPMeetingsResponse::class.simpleName,
						message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," + "\n\tresponseData=${responseData}"
					)
				}
				// The headers are flattened to a map and returned with the status code and the
				// possibly null data.
				RTCPMeetingsResponse.success(responseData, response.status.value, response.headers.toMap())
			} else {
				val errorResponseData = if (responseString.isNotEmpty()) {
					// A body that is not valid ErrorResponse JSON throws here and is handled by
					// the inner catch.
					RTCPJson.decodeFromString<ErrorResponse>(responseString)
				} else {
					null
				}
				val logger = RTCPMeetingsClient.logger
				logger?.logE(
					tag = RTCPMeetingsResponse::class.simpleName,
					message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," + "\n\terrorData=${errorResponseData}"
				)
				val errorData = RTCPMeetingsResponse.Error.Data(errorResponseData?.error, errorResponseData?.message, errorResponseData?.code)
				val error = RTCPMeetingsResponse.Error(response.status.value, errorData)
				RTCPMeetingsResponse.failure(error, response.status.value)
			}
		} catch (throwable: Throwable) {
			// Reaching here means a response was received, so its method, call and timings can
			// still be logged.
			RTCPMeetingsClient.logger?.logE(
				tag = RTCPMeetingsResponse::class.simpleName,
				message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," + "\n\tthrowable=${throwable.stackTraceToString()}"
			)
			// The raw body text is kept as the error data when handling the response failed
			RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(response.status.value, RTCPMeetingsResponse.Error.Data(response.bodyAsText(Charsets.UTF_8), null, response.status.value), throwable))
		}
	} catch (throwable: Throwable) {
		// Failures from issuing the request end here with a null status, identified only by the
		// caller's log string.
		RTCPMeetingsClient.logger?.logE(
			tag = RTCPMeetingsResponse::class.simpleName, message = "api=${log}, throwable=${throwable.stackTraceToString()}"
		)
		RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(null, null, throwable))
	}
}
