/*
 * Converts meetings-client results, errors and exceptions into their UI-layer counterparts,
 * copying fields one to one. buildRTCPMeetingsUiResult runs a block under runCatching, converts
 * the outcome to a client result, and then converts that into a UI result.
 */
@file:JvmName("RTCPMeetingsUiResultKt")

package com.zoho.rtcp_ui.domain

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult

internal fun <T> buildRTCPMeetingsUiResult(block: () -> T): RTCPMeetingsUiResult<T> {
    return runCatching { block() }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()
}

internal fun RTCPMeetingsClientException.toRTCPMeetingsUiException(): RTCPMeetingsUiException =
    RTCPMeetingsUiException(
        message = this.message,
        cause = this.cause
    )

internal fun <T> RTCPMeetingsClientResult<T>.toRTCPMeetingsUiResult(): RTCPMeetingsUiResult<T> =
    if (this.isSuccess) {
        RTCPMeetingsUiResult.success(
            data = this.data as T
        )
    } else {
        // A failed client result without an Error still becomes a failure, built from a generic
        // exception, so callers always get an Error.
        this.error?.toRTCPUiError()?.let {
            RTCPMeetingsUiResult.failure(
                error = it
            )
        } ?: RTCPMeetingsUiResult.failure(
            throwable = RTCPMeetingsUiException("error occurred")
        )
    }

internal fun RTCPMeetingsClientResult.Error.toRTCPUiError() = RTCPMeetingsUiResult.Error(
    responseCode = this.responseCode,
    error = this.error,
    message = this.message,
    code = this.code,
    cause = this.cause
)
