/*
 * Holds an operation's outcome in one untyped field, either a typed value or an Error record, so
 * success is decided by the stored value's type and not by a flag. Factory methods build results,
 * and copy, map and the on-callbacks chain over them, passing failures through unchanged.
 */
package com.zoho.rtcp_ui.domain

class RTCPMeetingsUiResult<ResultType> private constructor(
    // Holds either the result data or an Error
    private val _data: Any?,
) {
    class Error(
        val responseCode: Int? = null,
        val error: String? = null,
        val message: String?,
        val code: Int? = null,
        val cause: Throwable? = null,
    ) {
        override fun toString() = "{" +
                "responseCode=$responseCode, " +
                "error=$error, " +
                "message=$message, " +
                "code=$code, " +
                "cause=${cause?.stackTraceToString()}" +
                "}"
    }

    /**
     * The cast is unchecked, so a wrong ResultType only fails where the value is later used; a
     * failure gives null here.
     */
    val data get() = if (_data is Error || _data is kotlin.Error) null else this._data as ResultType?
    val error get() = if (_data is Error) _data else null

    fun isSuccess(): Boolean {
        return _data !is Error && _data !is kotlin.Error
    }

    /**
     * On failure the stored Error is carried over to the new type and the data argument is
     * ignored.
     */
    fun <NewResultType> copy(
        data: NewResultType? = this.data as NewResultType?,
    ): RTCPMeetingsUiResult<NewResultType> {
        return if (isSuccess()) {
            RTCPMeetingsUiResult(data)
        } else {
            RTCPMeetingsUiResult(_data)
        }
    }

    inline fun <NewDataType> map(transform: (ResultType) -> NewDataType): RTCPMeetingsUiResult<NewDataType> {
        return if (isSuccess()) {
            copy(transform(this.data as ResultType))
        } else {
            // A failure holds only an Error, so this instance is reused under the new type
            // parameter instead of building a new one.
            this as RTCPMeetingsUiResult<NewDataType>
        }
    }

    inline fun onSuccess(onSuccess: (data: ResultType) -> Unit): RTCPMeetingsUiResult<ResultType> {
        if (isSuccess()) {
            onSuccess(this.data as ResultType)
        }
        return this
    }

    inline fun onFailure(onFailure: (error: Error) -> Unit): RTCPMeetingsUiResult<ResultType> {
        if (!isSuccess()) {
            onFailure(this.error as Error)
        }
        return this
    }

    /**
     * Runs whether the result succeeded or failed.
     */
    inline fun onComplete(onComplete: () -> Unit): RTCPMeetingsUiResult<ResultType> {
        onComplete()
        return this
    }

    companion object {

        /**
         * With no argument, Unit is stored for operations that return nothing.
         */
        fun <ResultType> success(
            data: ResultType = Unit as ResultType,
        ): RTCPMeetingsUiResult<ResultType> {
            return RTCPMeetingsUiResult(data)
        }

        fun <ResultType> failure(
            error: Error
        ): RTCPMeetingsUiResult<ResultType> {
            return RTCPMeetingsUiResult(error)
        }

        /**
         * Keeps only the trimmed message and the throwable; for example, the message " timeout "
         * becomes "timeout", and responseCode, error and code stay null.
         */
        fun <ResultType> failure(
            throwable: Throwable
        ): RTCPMeetingsUiResult<ResultType> {
            val error = Error(
                message = throwable.message?.trim(),
                cause = throwable
            )
            return RTCPMeetingsUiResult(error)
        }
    }
}
