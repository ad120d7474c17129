/*
 * Turns Kotlin Result values and thrown exceptions into RTCPMeetingsClientResult, turns an Error
 * back into an exception, and flattens a result nested inside another.
 */
package com.zoho.rtcplatform.meetingsclient.domain

/**
 * Anything block throws becomes a failure instead of escaping to the caller.
 */
internal inline fun <T> buildRTCPMeetingsClientResult(block: () -> T): RTCPMeetingsClientResult<T> =
    runCatching(block).toRTCPMeetingsClientResult()

internal fun RTCPMeetingsClientResult.Error.toRTCPMeetingsClientException() =
    RTCPMeetingsClientException(message = message, cause = cause)

@Suppress("UNCHECKED_CAST")
internal fun <T> Result<T>.toRTCPMeetingsClientResult() = when {
    // The fallback exception applies only when a failed Result reports no exception.
    isFailure -> RTCPMeetingsClientResult.failure<T>(
        throwable = exceptionOrNull() ?: RTCPMeetingsClientException("error occurred")
    )
    else -> RTCPMeetingsClientResult.success(data = getOrNull() as T)
}

@Suppress("UNCHECKED_CAST")
internal fun <T> RTCPMeetingsClientResult<RTCPMeetingsClientResult<T>>.toRTCPMeetingsClientResultInternal(): RTCPMeetingsClientResult<T> {
    // A success with null inner data becomes a Unit success cast to T, and an outer failure's
    // Error is passed through unchanged.
    return if (isSuccess) {
        data ?: RTCPMeetingsClientResult.success(Unit) as RTCPMeetingsClientResult<T>
    } else error?.let(RTCPMeetingsClientResult.Companion::failure)
        ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("error occurred"))
}
