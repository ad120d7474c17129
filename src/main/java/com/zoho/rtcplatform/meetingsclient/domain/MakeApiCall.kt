/*
 * Turns Ktor HTTP calls into RTCPMeetingsResponse values: makeApiCall runs a request block on the
 * IO dispatcher and reads the body once as text. A success body is decoded into the requested type
 * with the shared lenient RTCPJson instance, and an error body is decoded into ErrorResponse. Any
 * thrown exception except cancellation becomes a failure response. The extension helpers let
 * callers chain side effects on success, failure or completion, replace the data, and convert a
 * response into an RTCPMeetingsClientResult.
 */
package com.zoho.rtcplatform.meetingsclient.domain

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.util.toMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

@PublishedApi
internal val RTCPJson = Json {
    prettyPrint = true
    isLenient = true
    ignoreUnknownKeys = true
    useAlternativeNames = false
    explicitNulls = false
}

/**
 * Status codes that are treated as a successful API response.
 */
fun HttpStatusCode.isSuccess(): Boolean {
    // Only these eight codes count as success, so a 3xx or an unlisted 2xx such as 208 takes the
    // failure branch and is decoded as ErrorResponse.
    return this == HttpStatusCode.OK ||
            this == HttpStatusCode.Created ||
            this == HttpStatusCode.Accepted ||
            this == HttpStatusCode.NonAuthoritativeInformation ||
            this == HttpStatusCode.NoContent ||
            this == HttpStatusCode.ResetContent ||
            this == HttpStatusCode.PartialContent ||
            this == HttpStatusCode.MultiStatus
}

/**
 * The log label appears only in the outermost catch's message, where no response exists to
 * describe the call.
 */
internal suspend inline fun <reified ResultType : Any> makeApiCall(
    log: String,
    crossinline block: suspend () -> HttpResponse
): RTCPMeetingsResponse<ResultType> {
    return withContext(Dispatchers.IO) {
        try {
            // Exceptions from the block itself, such as connection failures, skip the inner try
            // and reach the outer catch, which reports no response code.
            val response = block.invoke()
            try {
                val responseBody = response.bodyAsText()
                if (response.status.isSuccess()) {
                    // An empty body yields null data even on success. For example, a 204 NoContent
                    // returns success with data null.
                    val resultData = if (responseBody.isNotEmpty()) {
                        val serializerModule = RTCPJson.serializersModule
                        if (serializerModule.getContextual(ResultType::class) != null) {
                            RTCPJson.decodeFromString<ResultType>(responseBody)
                        } else {
                            RTCPJson.decodeFromString<ResultType>(responseBody)
                        }
                    } else null
                    RTCPMeetingsClient.logger?.let { logger ->
                        // Event calls are frequent, so they are not logged
                        if (!response.call.request.url.pathSegments.contains("wmsevent")) {
                            logger.logD(
                                tag = RTCPMeetingsResponse::class.simpleName,
                                message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tresponseData=${resultData}"
                            )
                        }
                    }
                    RTCPMeetingsResponse.success(
                        data = resultData,
                        responseCode = response.status.value,
                        headers = response.headers.toMap()
                    )
                } else {
                    // If a non-empty error body is not valid ErrorResponse JSON, decoding throws
                    // and the inner catch builds the failure instead.
                    val errorData =
                        if (responseBody.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(
                            responseBody
                        ) else null
                    RTCPMeetingsClient.logger?.logE(
                        tag = RTCPMeetingsResponse::class.simpleName,
                        message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\terrorData=$errorData"
                    )
                    RTCPMeetingsResponse.failure(
                        error = RTCPMeetingsResponse.Error(responseCode = response.status.value,
                            data = errorData.let { data ->
                                RTCPMeetingsResponse.Error.Data(
                                    _code = data?.code,
                                    _message = data?.message,
                                    _error = data?.error
                                )
                            }))
                }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so the coroutine still cancels instead of reporting an
                // ordinary API failure.
                if (throwable is CancellationException) throw throwable
                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.simpleName,
                    message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}"
                )
                // This path covers a response that arrived but could not be read or decoded. For
                // example, a 200 with malformed JSON becomes a failure with responseCode 200, the
                // status as code and the raw body text as error.
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _message = null,
                            _code = response.status.value,
                            _error = response.bodyAsText()
                        ),
                        cause = throwable
                    )
                )
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.simpleName,
                message = "api=$log, throwable=${throwable.stackTraceToString()}"
            )
            // No response exists here, so only the cause is kept and responseCode and data are
            // null.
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

/**
 * The transform receives the whole response, not just its data, and copy keeps the remaining
 * properties such as status and error.
 */
fun <DataType, NewDataType> RTCPMeetingsResponse<DataType>.mapData(transform: (response: RTCPMeetingsResponse<DataType>) -> NewDataType): RTCPMeetingsResponse<NewDataType> {
    return copy(
        data = transform(this)
    )
}

inline fun <ResponseType> RTCPMeetingsResponse<ResponseType>.onSuccess(onSuccess: (data: ResponseType?) -> Unit): RTCPMeetingsResponse<ResponseType> {
    if (this.isSuccess) {
        onSuccess(this.data)
    }
    return this
}

/**
 * A failure response is expected to carry a non-null error, which is passed straight to the
 * callback.
 */
inline fun <ResponseType> RTCPMeetingsResponse<ResponseType>.onFailure(onFailure: (error: RTCPMeetingsResponse.Error) -> Unit): RTCPMeetingsResponse<ResponseType> {
    if (!this.isSuccess) {
        onFailure(this.error!!)
    }
    return this
}

/**
 * The callback runs immediately and regardless of outcome, so its position in a chain of onSuccess
 * and onFailure decides the order of side effects.
 */
fun <ResponseType> RTCPMeetingsResponse<ResponseType>.onComplete(onComplete: () -> Unit): RTCPMeetingsResponse<ResponseType> {
    onComplete()
    return this
}

/**
 * Flattens the nested Error.Data into the client error; when data is null, message, code and error
 * all become null while responseCode and cause are kept.
 */
fun <ResultType> RTCPMeetingsResponse.Error.toRTCPMeetingsClientResult(): RTCPMeetingsClientResult<ResultType> {
    return RTCPMeetingsClientResult.failure(
        error = RTCPMeetingsClientResult.Error(
            responseCode = this.responseCode,
            message = this.data?.message,
            code = this.data?.code,
            error = this.data?.error,
            cause = this.cause
        )
    )
}

fun <ResultType> RTCPMeetingsResponse<ResultType>.toRTCPMeetingsClientResultInternal(): RTCPMeetingsClientResult<ResultType> {
    return if (this.isSuccess) {
        // On success the data may be null, as with an empty body, and is still cast to ResultType.
        @Suppress("UNCHECKED_CAST")
        RTCPMeetingsClientResult.success(data = this.data as ResultType)
    } else {
        // A failure without an Error object falls back to a generic client exception.
        this.error?.toRTCPMeetingsClientResult() ?: RTCPMeetingsClientResult.failure(
            throwable = RTCPMeetingsClientException(
                message = "error occurred"
            )
        )
    }
}
