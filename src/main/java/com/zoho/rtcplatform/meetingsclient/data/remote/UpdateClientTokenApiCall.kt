/*
 * Sends the update-client-token request through the data source's API handler and turns the result
 * into an RTCPMeetingsResponse. On a success status the body is decoded as
 * UpdateClientTokenResponse, and on any other status it is decoded as ErrorResponse; an empty body
 * yields null data in both cases. If reading or decoding fails after a response has arrived, the
 * result is a failure that carries the raw body text. A failure before that point yields a failure
 * that carries only the cause, logged under the log label.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.UpdateClientTokenResponse
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap

/**
 * The log value is used only as the api label when the outer catch logs an error.
 */
internal class UpdateClientTokenApiCall internal constructor(
    private val log: String,
    private val source: MeetingsAPIDataSource,
    private vararg val params: String,
) {

    suspend operator fun invoke():
            RTCPMeetingsResponse<UpdateClientTokenResponse> {

        try {
            // Exactly the first three params are passed, in order; with fewer than three, indexing
            // throws and the outer catch returns a failure.
            val httpResponse = source.meetingsAPIHandler.updateClientToken(
                params[0],
                params[1],
                params[2]
            )

            try {
                // The body is read once here and reused for both the success and error decoding.
                val responseBody = httpResponse.bodyAsText(Charsets.UTF_8)

                return if (httpResponse.status.isSuccess()) {
                    // For example, a 204 with an empty body gives a success whose data is null.
                    val data = if (responseBody.isNotEmpty()) {
                        RTCPJson.decodeFromString(
                            UpdateClientTokenResponse.serializer(),
                            responseBody
                        )
                    } else {
                        null
                    }

                    // Responses of wmsevent calls are left out of the debug log.
                    val logger = RTCPMeetingsClient.logger
                    // Logging is skipped only when a path segment equals "wmsevent" exactly; a
                    // segment that merely contains it is still logged.
                    if (logger != null && !httpResponse.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${httpResponse.request.method}" +
                                    ", api=${httpResponse.call}" +
                                    ", requestTime=${httpResponse.requestTime.timestamp}" +
                                    ", responseTime=${httpResponse.responseTime.timestamp}" +
                                    ",\n\tresponseData=$data"
                        )
                    }
                    // The status code and all response headers, as name-to-values lists, are
                    // returned together with the data.
                    RTCPMeetingsResponse.success(
                        data,
                        httpResponse.status.value,
                        httpResponse.headers.toMap()
                    )
                } else {
                    // If this decode throws, the inner catch returns a raw-body failure instead.
                    val errorData = if (responseBody.isNotEmpty()) {
                        RTCPJson.decodeFromString(ErrorResponse.serializer(), responseBody)
                    } else {
                        null
                    }

                    RTCPMeetingsClient.logger?.logE(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${httpResponse.request.method}" +
                                ", api=${httpResponse.call}" +
                                ", requestTime=${httpResponse.requestTime.timestamp}" +
                                ", responseTime=${httpResponse.responseTime.timestamp}" +
                                ",\n\terrorData=$errorData"
                    )

                    // Null errorData leaves all three error fields null, while the status code is
                    // still reported.
                    RTCPMeetingsResponse.failure(
                        RTCPMeetingsResponse.Error(
                            responseCode = httpResponse.status.value,
                            data = RTCPMeetingsResponse.Error.Data(
                                errorData?.error,
                                errorData?.message,
                                errorData?.code
                            )
                        ),
                        httpResponse.status.value
                    )
                }
            } catch (throwable: Throwable) {
                // Reached for body-read, decoding or logging failures, for example a 200 whose
                // body is not valid JSON.
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${httpResponse.request.method}" +
                            ", api=${httpResponse.call}" +
                            ", requestTime=${httpResponse.requestTime.timestamp}" +
                            ", responseTime=${httpResponse.responseTime.timestamp}" +
                            ",\n\tthrowable=${throwable.stackTraceToString()}"
                )

                // This second read sits outside the inner try, so if it throws, the outer catch
                // handles it.
                val errorBody = httpResponse.bodyAsText(Charsets.UTF_8)
                // The raw text goes in the error slot and the status code in the code slot; no
                // separate status argument is passed here.
                return RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        responseCode = httpResponse.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            errorBody,
                            null,
                            httpResponse.status.value
                        ),
                        cause = throwable
                    )
                )
            }
        } catch (throwable: Throwable) {
            // No response exists at this point, so only the log label and the stack trace are
            // logged.
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "api=${log}" +
                        ", throwable=${throwable.stackTraceToString()}"
            )
            // This failure has no response code and no error data, only the cause.
            return RTCPMeetingsResponse.failure(
                RTCPMeetingsResponse.Error(cause = throwable, data = null)
            )
        }
    }
}
