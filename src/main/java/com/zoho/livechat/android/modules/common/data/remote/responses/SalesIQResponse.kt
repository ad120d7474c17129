/*
 * Wraps the outcome of a remote call in one generic type. It carries either the parsed data
 * together with paging, sync-time and duration details, or an Error that holds a parsed error body
 * and the throwable behind it. The success and failure factories are the only way to build one,
 * because the constructor is private. copy keeps every field while changing the type parameter.
 * Both failure paths log before building the result.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.utils.LiveChatUtil

@Keep
class SalesIQResponse<ResponseType> private constructor(
    val data: ResponseType?,
    val error: Error?,
    private val responseCode: Int = -1,
    val headers: Map<String, String>? = null
) {
    var moreDataAvailable: Boolean = false

    var syncTime: Long? = null

    var duration: Long? = null

    /**
     * This is computed once, at construction, from the code alone. A 204 gives true, while the
     * default -1 gives false even when success() is used.
     */
    val isSuccess = responseCode in 200..299

    companion object {
        fun <ResponseType> success(
            data: ResponseType?,
            responseCode: Int = -1,
            moreDataAvailable: Boolean = false,
            syncTime: Long? = null,
            headers: Map<String, String>? = null,
            duration: Long? = null
        ) = SalesIQResponse(data, null, responseCode, headers).also {
            it.moreDataAvailable = moreDataAvailable
            it.syncTime = syncTime
            it.duration = duration
        }

        /**
         * Turns a bare throwable into an Error with code -1 and the throwable's trimmed message.
         * The response code is left at -1.
         */
        fun <ResponseType> failure(throwable: Throwable) = throwable.run {
            LiveChatUtil.log(this)
            SalesIQResponse<ResponseType>(
                null,
                Error(
                    data = Error.ErrorResponse(
                        error = Error.ErrorResponse.Error(
                            code = -1,
                            message = this.message?.trim()
                        )
                    ),
                    cause = this
                )
            )
        }

        /**
         * Keeps the given error unchanged and logs its cause, which can be null.
         */
        fun <ResponseType> failure(error: Error, responseCode: Int = -1) = error.cause.run {
            LiveChatUtil.log(this)
            SalesIQResponse<ResponseType>(
                null,
                error,
                responseCode
            )
        }
    }

    class Error(
        val responseCode: Int? = null,
        val data: ErrorResponse?,
        val cause: Throwable? = null
    ) {
        /**
         * Both values are read once from the nested error body and are null when that body is
         * absent.
         */
        val code: Int? = data?.error?.code
        val message: String? = data?.error?.message

        @Keep
        data class ErrorResponse(
            @SerializedName("error")
            val error: Error
        ) {
            @Keep
            data class Error(
                @SerializedName("code")
                val code: Int?,

                @SerializedName("message")
                val message: String?
            )
        }
    }

    /**
     * Changing the type without passing data reuses the current value under an unchecked cast, so
     * a type mismatch shows up only where the value is later read.
     */
    @Suppress("UNCHECKED_CAST")
    fun <NewResponseType> copy(
        data: NewResponseType? = this.data as NewResponseType?,
        error: Error? = this.error,
        responseCode: Int = this.responseCode,
        moreDataAvailable: Boolean = this.moreDataAvailable,
        syncTime: Long? = this.syncTime,
        duration: Long? = this.duration,
        headers: Map<String, String>? = this.headers
    ): SalesIQResponse<NewResponseType> = SalesIQResponse(
        data,
        error,
        responseCode,
        headers
    ).also {
        // These three fields are not constructor parameters, so they are copied over after
        // construction, the same way as in success().
        it.moreDataAvailable = moreDataAvailable
        it.syncTime = syncTime
        it.duration = duration
    }
}
