/*
 * Holds either a success value or an Error in one untyped field, and tells them apart only by
 * whether that field is an Error instance. Instances come from the companion factories. Callers
 * then chain onSuccess, onFailure and onComplete, which each run their callback as needed and
 * return the same instance. map and copy change the value type and pass an Error through
 * unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain

public class RTCPMeetingsClientResult<ResultType> private constructor(private val _data: Any?) {

    /**
     * On success a stored null still reads as null, so callers must not take null data to mean
     * failure.
     */
    public val data: ResultType? get() = _data?.takeIf { it !is Error } as? ResultType

    public val error: Error? get() = _data as? Error

    public val isSuccess: Boolean get() = _data !is Error

    /**
     * The default argument recasts the current data to the new type; on failure the argument is
     * ignored and the stored Error is kept.
     */
    public fun <NewResultType> copy(data: NewResultType? = this.data as NewResultType?): RTCPMeetingsClientResult<NewResultType> =
        if (isSuccess) RTCPMeetingsClientResult(data) else RTCPMeetingsClientResult(_data)

    /**
     * transform runs only on success; a failure is returned as this same instance, cast unchecked
     * to the new type.
     */
    public inline fun <NewDataType> map(transform: (ResultType?) -> NewDataType): RTCPMeetingsClientResult<NewDataType> =
        if (isSuccess) copy(transform(data))
        else this as RTCPMeetingsClientResult<NewDataType>

    public inline fun onComplete(onComplete: () -> Unit): RTCPMeetingsClientResult<ResultType> = this.apply { onComplete() }

    /**
     * error is non-null here because a failure always stores an Error.
     */
    public inline fun onFailure(onFailure: (Error) -> Unit): RTCPMeetingsClientResult<ResultType> = this.apply {
        if (isSuccess.not()) onFailure(error!!)
    }

    public inline fun onSuccess(onSuccess: (ResultType?) -> Unit): RTCPMeetingsClientResult<ResultType> = this.apply {
        if (isSuccess) onSuccess(data)
    }

    public class Error(
        public val responseCode: Int? = null,
        public val error: String? = null,
        public val message: String?,
        public val code: Int? = null,
        public val cause: Throwable? = null
    ) {
        override fun toString(): String {
            return "{" +
                "responseCode=$responseCode, " +
                "error=$error, " +
                "message=$message, " +
                "code=$code, " +
                "cause=${cause?.stackTraceToString()}" +
                "}"
        }
    }

    public companion object {

        /**
         * Defaults to Unit for results that carry no payload.
         */
        public fun <ResultType> success(data: ResultType = Unit as ResultType): RTCPMeetingsClientResult<ResultType> = RTCPMeetingsClientResult(data)

        public fun <ResultType> failure(error: Error): RTCPMeetingsClientResult<ResultType> = RTCPMeetingsClientResult(error)

        /**
         * The throwable's message is trimmed and the throwable is kept as the cause.
         */
        public fun <ResultType> failure(throwable: Throwable): RTCPMeetingsClientResult<ResultType> = Error(
            message = throwable.message?.trim(),
            cause = throwable
        ).let(::RTCPMeetingsClientResult)
    }
}
