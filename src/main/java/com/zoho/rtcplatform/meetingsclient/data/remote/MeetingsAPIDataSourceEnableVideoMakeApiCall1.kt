/*
 * Runs an HTTP call and turns its outcome into an RTCPMeetingsResponse of type T. The body is read
 * as UTF-8 text. A status that passes isSuccess decodes it as T through RTCPJson, and any other
 * status decodes it as ErrorResponse. The inner try handles responses that cannot be read or
 * decoded, and the outer try handles the call itself throwing. Each path logs through the optional
 * client logger before it returns.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse.Error
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlin.text.Charsets

/**
 * Reified T lets the JSON decoder pick the target type at the call site. The api string is used
 * only in the outer catch's log.
 */
internal suspend inline fun <reified T> MeetingsAPIDataSource.makeEnableVideoApiCall(api: String, apiCall: () -> HttpResponse): RTCPMeetingsResponse<T> {
    return try {
        val httpResponse = apiCall.invoke()
        try {
            val responseData = httpResponse.bodyAsText(Charsets.UTF_8)
            if(httpResponse.status.isSuccess()) {
                // An empty body skips decoding, so success carries null data. A decode error jumps
                // to the inner catch.
                val jsonElement = responseData.takeIf { it.isNotEmpty() }?.let{
                    RTCPJson.decodeFromString<T>(responseData)
                }
                // Logging is skipped when the request path has a "wmsevent" segment.
                RTCPMeetingsClient.logger?.takeIf { !httpResponse.call.request.url.pathSegments.contains("wmsevent") }?.logD(RTCPMeetingsResponse::class.simpleName, "method=${httpResponse.request.method}, api=${httpResponse.call}, requestTime=${httpResponse.requestTime.timestamp}, responseTime=${httpResponse.responseTime.timestamp},\n\tresponseData=$jsonElement")
                RTCPMeetingsResponse.success(jsonElement, httpResponse.status.value, httpResponse.headers.toMap())
            } else {
                // An empty error body leaves all three Error.Data fields null.
                val apiError = responseData.takeIf { it.isNotEmpty() }?.let{
                    RTCPJson.decodeFromString<ErrorResponse>(responseData)
                }
                RTCPMeetingsClient.logger?.logE(RTCPMeetingsResponse::class.simpleName,"method=${httpResponse.request.method}, api=${httpResponse.call}, requestTime=${httpResponse.requestTime.timestamp}, responseTime=${httpResponse.responseTime.timestamp},\n\terrorData=$apiError")
                // The status is used twice, so a 404 sets both the Error's and the failure's
                // responseCode to 404.
                with(httpResponse.status.value) {
                    RTCPMeetingsResponse.failure(Error(
                        responseCode = this,
                        data = Error.Data(_error = apiError?.error, _message = apiError?.message, _code = apiError?.code)),
                        responseCode = this
                    )
                }
            }
        } catch (exception: Throwable) {
            // A response arrived but could not be handled: keep its raw body in the error.
            RTCPMeetingsClient.logger?.logE(RTCPMeetingsResponse::class.simpleName, "method=${httpResponse.request.method}, api=${httpResponse.call}, requestTime=${httpResponse.requestTime.timestamp}, responseTime=${httpResponse.responseTime.timestamp},\n\tthrowable=${exception.stackTraceToString()}")
            // The raw body text becomes _error and the status becomes _code.
            RTCPMeetingsResponse.failure(
                Error(
                    responseCode = httpResponse.status.value,
                    data = Error.Data(_error = httpResponse.bodyAsText(Charsets.UTF_8), _message = null, _code = httpResponse.status.value),
                    cause = exception
                )
            )
        }
    } catch (exception: Throwable) {
        // No response exists here, so responseCode and data stay null and only the api name
        // identifies the call.
        RTCPMeetingsClient.logger?.logE(RTCPMeetingsResponse::class.simpleName, "api=$api, throwable=${exception.stackTraceToString()}")
        RTCPMeetingsResponse.failure(
            Error(
            responseCode = null,
            data = null,
            cause = exception
            )
        )
    }
}
