/*
 * Parses a server reply of the form {result, data, error_code} into a success flag, a StatusCodes
 * value and a data object. The init block does all the parsing, so the fields are settled once
 * construction ends unless a caller reassigns them. The companion factories do this to build
 * responses without a server reply.
 */
package com.zoho.apptics.core.network

import org.json.JSONObject

class AppticsResponse(private val rawResponse: String? = null) {

    var statusCode: StatusCodes = StatusCodes.NONE
    var dataJson: JSONObject = JSONObject()
    var isSuccess = false

    /**
     * Every path sets statusCode, including a null reply, an unrecognised result or a JSON parse
     * exception, so NONE never remains after construction; unparseable input becomes
     * UNKNOWN_FAILURE instead of throwing.
     */
    init {
        try {
            rawResponse?.let {
                val response = JSONObject(rawResponse)
                when (response.optString("result")) {
                    "success" -> {
                        isSuccess = true
                        statusCode = StatusCodes.SUCCESS
                        val jsonData: JSONObject? = response.optJSONObject("data")
                        // A success reply with no data object still yields an empty JSONObject, so
                        // dataJson is never null.
                        dataJson = jsonData ?: JSONObject()
                    }
                    "failure" -> {
                        isSuccess = false
                        // Maps server error_code strings onto StatusCodes; INVALID_TOKEN maps to
                        // REFRESH_TOKEN_EXPIRED, and any unlisted code, for example "FOO", becomes
                        // UNKNOWN_FAILURE.
                        statusCode = when (response.optString("error_code")) {
                            "INVALID_DATA" -> StatusCodes.INVALID_DATA
                            "INVALID_UUID" -> StatusCodes.INVALID_UUID
                            "INVALID_TOKEN" -> StatusCodes.REFRESH_TOKEN_EXPIRED
                            "URL_ROLLING_THROTTLES_LIMIT_EXCEEDED" -> StatusCodes.URL_THROTTLING_ERROR
                            "INVALID_ATTEMPT" -> StatusCodes.INVALID_ATTEMPT
                            "SESSION_TOKEN_EXPIRED" -> StatusCodes.SESSION_TOKEN_EXPIRED
                            else -> StatusCodes.UNKNOWN_FAILURE
                        }
                    }
                    else -> {
                        isSuccess = false
                        statusCode = StatusCodes.UNKNOWN_FAILURE
                    }
                }
            } ?: run {
                isSuccess = false
                statusCode = StatusCodes.UNKNOWN_FAILURE
            }
        } catch (e: Exception) {
            isSuccess = false
            statusCode = StatusCodes.UNKNOWN_FAILURE
        }
    }

    enum class StatusCodes {
        NONE, SUCCESS, UNKNOWN_HOST, UNKNOWN_FAILURE, URL_THROTTLING_ERROR, SESSION_TOKEN_EXPIRED, REFRESH_TOKEN_EXPIRED, INVALID_UUID, INVALID_DATA, INVALID_ATTEMPT
    }

    companion object {
        fun unknownHostResponse(): AppticsResponse {
            // With no raw reply, init first sets UNKNOWN_FAILURE, and the lines below then
            // overwrite the flag and status.
            val dummyResponse = AppticsResponse()
            dummyResponse.isSuccess = false
            dummyResponse.statusCode = StatusCodes.UNKNOWN_HOST
            return dummyResponse
        }

        fun apiFailureResponse(): AppticsResponse {
            val dummyResponse = AppticsResponse()
            dummyResponse.isSuccess = false
            dummyResponse.statusCode = StatusCodes.UNKNOWN_FAILURE
            return dummyResponse
        }

        fun dummySuccessResponse(): AppticsResponse {
            val dummyResponse = AppticsResponse()
            dummyResponse.isSuccess = true
            dummyResponse.statusCode = StatusCodes.SUCCESS
            return dummyResponse
        }
    }
}
