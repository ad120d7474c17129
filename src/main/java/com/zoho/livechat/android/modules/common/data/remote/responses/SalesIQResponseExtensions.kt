/*
 * Chains callbacks on a SalesIQResponse and converts a response, or a Retrofit error response,
 * into a SalesIQResult. onSuccess, onFailure and onComplete return the same response, so they can
 * be chained. toError reads the error body once and parses it with Gson. The toSalesIQResult
 * overloads carry message and code across, taking the code from the error body before the HTTP
 * status.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.salesiqembed.ktx.fromJsonSafe
import retrofit2.Response

/**
 * The transform receives the whole response rather than only its data, and the copy keeps every
 * other field.
 */
fun <DataType, NewDataType> SalesIQResponse<DataType>.mapData(
    transform: (SalesIQResponse<DataType>) -> NewDataType
) = copy(data = transform(this))

fun <ResponseType> SalesIQResponse<ResponseType>.onComplete(
    onComplete: () -> Unit
) = apply {
    onComplete()
}

/**
 * A failed response without an error still reaches the callback, with a made-up error carrying
 * code -1 and the message "Error is null".
 */
fun <ResponseType> SalesIQResponse<ResponseType>.onFailure(
    onFailure: (SalesIQResponse.Error) -> Unit
) = apply {
    if (isSuccess.not()) {
        onFailure(error ?: SalesIQResponse.Error(
            data = SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null"))
        ))
    }
}

fun <ResponseType> SalesIQResponse<ResponseType>.onSuccess(
    onSuccess: (ResponseType) -> Unit
) = apply {
    if (isSuccess) {
        @Suppress("UNCHECKED_CAST")
        onSuccess(data as ResponseType)
    }
}

fun <T> SalesIQResponse.Companion.failureResponse(): SalesIQResponse<T> {
    return failure(Exception())
}

/**
 * Returns null when reading the status code throws, or when reading or parsing the body throws.
 */
fun <ResultType> Response<ResultType>.toError(gson: Gson): SalesIQResponse.Error? {
    val code = try {
        this.code()
    } catch (exception: Exception) {
        return null
    }
    val errorBody = errorBody()
    return try {
        // The error body can only be consumed once
        val errorBodyText = errorBody?.string()?.trim()
        // The raw body text also becomes the cause's message, so the text is kept alongside the
        // parsed ErrorResponse.
        SalesIQResponse.Error(
            responseCode = code,
            data = gson.fromJsonSafe(errorBodyText, SalesIQResponse.Error.ErrorResponse::class.java),
            cause = Exception(errorBodyText)
        )
    } catch (exception: Exception) {
        null
    }
}

/**
 * The body's error code wins over the HTTP status. For example, body code 1234 with status 400
 * gives 1234; a body without a code gives 400.
 */
fun <ResultType> SalesIQResponse.Error.toSalesIQResult(): SalesIQResult<ResultType> {
    return SalesIQResult.Error(
        data?.error?.message,
        data?.error?.code ?: responseCode,
        cause
    ).let {
        SalesIQResult.failure(it)
    }
}

@Suppress("UNCHECKED_CAST")
fun <ResultType> SalesIQResponse<ResultType>.toSalesIQResult(): SalesIQResult<ResultType> {
    // A failed response that has no error becomes a failure built from a bare Exception, so its
    // message and code are null.
    return when {
        isSuccess -> SalesIQResult.success(data as ResultType)
        else -> error?.toSalesIQResult()
            ?: SalesIQResult.failure(Exception())
    }
}

/**
 * These top-level forms give Java callers explicit names for calling the conversions without
 * extension syntax.
 */
@JvmName("responseToSalesIQResult")
fun <ResultType> toSalesIQResult(response: SalesIQResponse<ResultType>): SalesIQResult<ResultType> = response.toSalesIQResult()

@JvmName("errorToSalesIQResult")
fun <ResultType> toSalesIQResult(error: SalesIQResponse.Error): SalesIQResult<ResultType> = error.toSalesIQResult()
