/*
 * Sends GET requests to a WMS server's register and wmsevent paths and turns every outcome into an
 * RTCPMeetingsResponse instead of letting exceptions escape. Both methods pass their parameter map
 * as query parameters, run on Dispatchers.IO and share one lazily built HttpClient that adds JSON,
 * Accept and Authorization headers by default. A successful status decodes the body as a list of
 * RTCPWMSResponse, and any other status decodes it as an ErrorResponse. A failure while reading or
 * parsing the body gives a failure that carries the raw body, and a failure of the request itself
 * gives a failure with no response code.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms

import com.zoho.rtcplatform.logging.HTTPWMSLogger
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.RTCPWMSResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.WMSCredentials
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.toMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlin.text.Charsets

/**
 * wmsUrl may be given with or without an https scheme, and getCredentials supplies the token used
 * as the Authorization header value.
 */
class WMSAPIHandler(
    private val wmsUrl: String,
    private val getCredentials: () -> WMSCredentials
) {

    /**
     * Created on the first request and then reused by both methods, so configuration here applies
     * to every call.
     */
    private val httpClient by lazy {
        HttpClient {
            install(ContentNegotiation) {
                json(RTCPJson)
            }
            install(HttpTimeout) {
                // All three timeouts are Long.MAX_VALUE, so a request, including a long-held
                // wmsevent poll, waits until the server answers or the coroutine is cancelled.
                requestTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = Long.MAX_VALUE
            }
            install(DefaultRequest) {
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                header(HttpHeaders.Accept, "application/json")
                header(HttpHeaders.Authorization, getCredentials().getToken())
            }
            install(Logging) {
                logger = HTTPWMSLogger
                level = LogLevel.ALL
                // Everything is logged, but the Authorization value is masked so the token does
                // not reach HTTPWMSLogger output.
                sanitizeHeader { it == HttpHeaders.Authorization }
            }
        }
    }
    private val prefix: String
        get() = if (wmsUrl.startsWith("https")) "" else "https://"

    /**
     * Calls the /register path with each map entry as a query parameter. An empty map sends the
     * request with no parameters.
     */
    internal suspend fun registerClient(params: Map<String, String>): RTCPMeetingsResponse<List<RTCPWMSResponse>> =
        withContext(Dispatchers.IO) {
            // The outer try covers the request itself, and the inner try covers handling a
            // response that did arrive, so the two failure shapes stay apart.
            try {
                val response: HttpResponse =
                    httpClient.get(urlString = "$prefix${wmsUrl}/register") {
                        params.forEach {
                            parameter(it.key, it.value)
                        }
                    }

                try {
                    // The body is read once as UTF-8 text, and every later decode works on this
                    // string.
                    val responseBody = response.bodyAsText(Charsets.UTF_8)

                    // The branch depends only on the status as judged by isSuccess, not on whether
                    // the body parses.
                    if (response.status.isSuccess()) {
                        // An empty body gives success with null data instead of a parse error. A
                        // body that is not a JSON list throws and lands in the inner catch.
                        val responseO: List<RTCPWMSResponse>? = if (responseBody.isNotEmpty()) {
                            RTCPJson.decodeFromString<List<RTCPWMSResponse>?>(responseBody)
                        } else null
                        // Requests whose path contains a wmsevent segment are not logged at debug
                        // level, so polling responses stay out of the debug log.
                        if (RTCPMeetingsClient.logger != null && !response.call.request.url.pathSegments.contains(
                                "wmsevent"
                            )
                        ) {
                            RTCPMeetingsClient.logger?.logD(
                                RTCPMeetingsResponse::class.java.simpleName,
                                "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${responseO}"
                            )
                        }


                        // Headers are turned into a map of name to list of values, so repeated
                        // headers keep all their values.
                        RTCPMeetingsResponse.success(
                            data = responseO,
                            responseCode = response.status.value,
                            headers = response.headers.toMap()
                        )
                    } else {
                        // An error body that does not match ErrorResponse throws here, and the
                        // inner catch then reports the raw text instead.
                        val errorResponse: ErrorResponse? = if (responseBody.isNotEmpty()) {
                            RTCPJson.decodeFromString<ErrorResponse>(
                                responseBody
                            )
                        } else null
                        RTCPMeetingsClient.logger?.logE(
                            RTCPMeetingsResponse::class.java.simpleName,
                            "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${errorResponse}"
                        )

                        // The status code is recorded both on the Error and on the response. The
                        // error, message and code fields stay null when the body was empty.
                        RTCPMeetingsResponse.failure(
                            error = RTCPMeetingsResponse.Error(
                                responseCode = response.status.value,
                                data = RTCPMeetingsResponse.Error.Data(
                                    _error = errorResponse?.error,
                                    _message = errorResponse?.message,
                                    _code = errorResponse?.code
                                )
                            ),
                            responseCode = response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    // Reading or parsing the body failed; report the raw body with the error
                    RTCPMeetingsClient.logger?.logE(
                        RTCPMeetingsResponse::class.java.simpleName,
                        "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${e.stackTraceToString()}"
                    )
                    // Reached when reading or decoding failed after a response arrived. The raw
                    // body text goes into _error and the HTTP status doubles as _code, so the
                    // caller still sees what the server sent.
                    RTCPMeetingsResponse.failure(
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

            } catch (throwable: Throwable) {
                // The log uses a fixed api label, because no response exists to describe the call.
                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.java.simpleName,
                    message = "api=${"registerClientWMSPolling"}, throwable=${throwable.stackTraceToString()}"
                )
                // With no response there is no status or error data, so only the thrown cause is
                // kept.
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = null,
                        data = null,
                        cause = throwable
                    )
                )
            }
        }

    /**
     * Same flow as registerClient but against /wmsevent. Every call writes a debug line through
     * Log before the request starts.
     */
    internal suspend fun startWMSPolling(params: Map<String, String>): RTCPMeetingsResponse<List<RTCPWMSResponse>> {
        Log.d(message = "startWMSPolling called")
        // The whole withContext block is the returned value, so each branch below ends with the
        // RTCPMeetingsResponse it produces.
        return withContext(Dispatchers.IO) {
            // A connection or request failure skips to the outer catch and returns a failure with
            // a null response code.
            try {
                val response: HttpResponse =
                    httpClient.get(urlString = "${prefix}${wmsUrl}/wmsevent") {
                        params.forEach {
                            parameter(it.key, it.value)
                        }
                    }

                try {
                    // The body is read once here and shared by the success, error and logging
                    // paths.
                    val responseBody = response.bodyAsText(Charsets.UTF_8)

                    if (response.status.isSuccess()) {
                        // An empty poll body gives success with null data. A body that cannot be
                        // decoded as a list goes to the inner catch.
                        val responseO: List<RTCPWMSResponse>? = if (responseBody.isNotEmpty()) {
                            RTCPJson.decodeFromString<List<RTCPWMSResponse>?>(responseBody)
                        } else null
                        if (RTCPMeetingsClient.logger != null && !response.call.request.url.pathSegments.contains(
                                "wmsevent"
                            )
                        ) {
                            RTCPMeetingsClient.logger?.logD(
                                RTCPMeetingsResponse::class.java.simpleName,
                                "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${responseO}"
                            )
                        }


                        // The response headers are passed on with the poll data as a multi-valued
                        // map.
                        RTCPMeetingsResponse.success(
                            data = responseO,
                            responseCode = response.status.value,
                            headers = response.headers.toMap()
                        )
                    } else {
                        // A non-empty error body must decode as ErrorResponse, or the inner catch
                        // returns the raw body instead.
                        val errorResponse: ErrorResponse? = if (responseBody.isNotEmpty()) {
                            RTCPJson.decodeFromString<ErrorResponse>(
                                responseBody
                            )
                        } else null
                        RTCPMeetingsClient.logger?.logE(
                            RTCPMeetingsResponse::class.java.simpleName,
                            "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=${errorResponse}"
                        )

                        // The Error's data fields come from the decoded ErrorResponse and are null
                        // when the server sent no body.
                        RTCPMeetingsResponse.failure(
                            error = RTCPMeetingsResponse.Error(
                                responseCode = response.status.value,
                                data = RTCPMeetingsResponse.Error.Data(
                                    _error = errorResponse?.error,
                                    _message = errorResponse?.message,
                                    _code = errorResponse?.code
                                )
                            ),
                            responseCode = response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    // Reading or parsing the body failed; report the raw body with the error
                    RTCPMeetingsClient.logger?.logE(
                        RTCPMeetingsResponse::class.java.simpleName,
                        "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${e.stackTraceToString()}"
                    )
                    // The raw body text and the HTTP status are kept together with the exception,
                    // so a malformed poll reply can still be inspected.
                    RTCPMeetingsResponse.failure(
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

            } catch (throwable: Throwable) {
                // The log carries the fixed label startWMSPolling, since no request or response
                // details are available here.
                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.java.simpleName,
                    message = "api=${"startWMSPolling"}, throwable=${throwable.stackTraceToString()}"
                )
                // The failure holds only the cause, with null response code and data.
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = null,
                        data = null,
                        cause = throwable
                    )
                )
            }
        }
    }
}
