/*
 * Holds the outcome of data and domain calls. The private constructor and factories keep the
 * states apart: success has data and no error, failure has an error and no value. copy moves the
 * error and success flag to a new data type, and Result.toSalesIQResult adapts Kotlin's Result.
 */
package com.zoho.livechat.android.modules.common.result

import androidx.annotation.Keep

/**
 * Outcome of a data or domain call: either data or an error, never thrown.
 * [data] is only meaningful when [isSuccess] is true.
 */
@Keep
class SalesIQResult<out ResultType> private constructor(
    private val value: ResultType?,
    val error: Error?,
    val isSuccess: Boolean,
) {

    /**
     * The cast is unchecked, so on a failure the null value comes back even when ResultType is
     * declared non-null.
     */
    @Suppress("UNCHECKED_CAST")
    val data: ResultType
        get() = value as ResultType

    /**
     * Only the data changes. isSuccess and error are kept, so copying a failure stays a failure
     * whatever data is passed.
     */
    fun <NewResultType> copy(data: NewResultType?): SalesIQResult<NewResultType> = SalesIQResult(data, error, isSuccess)

    override fun toString(): String = "SalesIQResult(isSuccess=$isSuccess, data=$value, error=$error)"

    @Keep
    data class Error(
        val message: String? = null,
        val code: Int? = null,
        val cause: Throwable? = null,
        val internalCode: Int? = null,
    )

    companion object {
        fun <ResultType> success(data: ResultType): SalesIQResult<ResultType> = SalesIQResult(data, null, true)

        fun <ResultType> failure(error: Error): SalesIQResult<ResultType> = SalesIQResult(null, error, false)

        /**
         * The message is taken from the throwable; code and internalCode stay null.
         */
        fun <ResultType> failure(throwable: Throwable): SalesIQResult<ResultType> =
            failure(Error(message = throwable.message, cause = throwable))
    }
}

fun <ResultType> Result<ResultType>.toSalesIQResult(): SalesIQResult<ResultType> = fold(
    onSuccess = { SalesIQResult.success(it) },
    onFailure = { SalesIQResult.failure(it) }
)
