/*
 * Wraps the outcome of an API call as either a parsed payload or an Error, together with the
 * status code and headers, and sorts failures into categories. Instances come only from the
 * companion factories or from copy, which keeps the status and headers while changing the payload
 * type. The factories default responseCode to -1, which never counts as success.
 */
package com.zoho.rtcplatform.meetingsclient.domain

import java.io.IOException

/**
 * Generic API response wrapper.
 *
 * @param ResponseType The type of the data payload on success.
 * @property responseCode The HTTP status code from the API response, -1 when unknown.
 * @property headers The headers from the API response.
 * @property data The parsed data on success, null on failure.
 * @property error Error details on failure, null on success.
 */
class RTCPMeetingsResponse<ResponseType> private constructor(
    val data: ResponseType?,
    val error: Error?,
    val responseCode: Int = -1,
    val headers: Map<String, List<String>>? = null
) {

    /**
     * Success needs a 2xx code, so any response left at the default -1 is a failure whatever its
     * data holds.
     */
    val isSuccess: Boolean
        get() = responseCode in 200..299 && data !is com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse.Error

    /**
     * Status checks run before the cause check: 404 gives Client even with an IOException cause,
     * while -1 with an IOException cause gives Network.
     */
    val errorType: ErrorType?
        get() = when {
            isSuccess -> null
            responseCode == 401 -> ErrorType.UnAuthenticated
            responseCode in 400..499 -> ErrorType.Client
            responseCode in 500..599 -> ErrorType.Server
            error?.cause is IOException -> ErrorType.Network
            else -> ErrorType.UnKnown
        }

    /**
     * The default data is cast without a runtime check, so a payload of the wrong type fails only
     * where the value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <NewResponseType> copy(
        data: NewResponseType? = this.data as NewResponseType?,
        error: Error? = this.error,
        responseCode: Int = this.responseCode,
        headers: Map<String, List<String>>? = this.headers
    ): RTCPMeetingsResponse<NewResponseType> = RTCPMeetingsResponse(data, error, responseCode, headers)

    class Error(
        val responseCode: Int? = null,
        val data: Data?,
        val cause: Throwable? = null
    ) {
        data class Data(
            val _error: String?,
            val _message: String?,
            val _code: Int?
        ) {
            /**
             * These getters expose the underscored fields under plain names, and equals, hashCode
             * and toString compare and print through them.
             */
            val error get() = _error
            val message get() = _message
            val code get() = _code

            override fun equals(other: Any?): Boolean =
                other is Data && error == other.error && message == other.message && code == other.code

            override fun hashCode(): Int =
                (error?.hashCode() ?: 0) * 31 * (message?.hashCode() ?: 0) * (code?.hashCode() ?: 0)

            override fun toString() = "{error=$error, message=$message, code=$code}"
        }

        override fun toString() = "{responseCode=$responseCode, data=$data, cause=${cause?.stackTraceToString()}}"
    }

    override fun toString(): String {
        return if (isSuccess) "Success($responseCode): $data" else "Failure($responseCode): $error"
    }

    enum class ErrorType() {
        UnAuthenticated,
        Client,
        Server,
        Network,
        UnKnown,
    }

    companion object {
        fun <ResponseType> success(
            data: ResponseType?,
            responseCode: Int = -1,
            headers: Map<String, List<String>>? = null
        ) = RTCPMeetingsResponse(data, null, responseCode, headers)

        /**
         * Headers are not kept on failures built here.
         */
        fun <ResponseType> failure(error: Error, responseCode: Int = -1) =
            RTCPMeetingsResponse<ResponseType>(null, error, responseCode)

        /**
         * The status stays at -1, so errorType is decided by the cause; the message is trimmed, or
         * null if the throwable has none.
         */
        fun <ResponseType> failure(throwable: Throwable) = RTCPMeetingsResponse<ResponseType>(
            null, Error(data = Error.Data(null, throwable.message?.trim(), null), cause = throwable)
        )
    }
}
