/*
 * Turns failed ktor HTTP calls into an ErrorResponse and passes it to a suspend callback. The
 * three ResponseException types carry the HttpResponse, so their branches fill code, timing and
 * headers from it, with getCodeFromResponse choosing the code. Branches for JSON, network or other
 * exceptions have no response, so they set fixed codes and timeTaken -1.
 */
package com.zoho.notebook_api_kit.util

import com.zoho.notebook_api_kit.response.ErrorResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.serialization.JsonConvertException

object NetworkUtil {

    /**
     * The sealed parent only groups the three types; each extends Exception directly, so
     * handleException matches on the nested types themselves.
     */
    sealed class ResponseException {
        data class ErrorException(val errorResponse: ErrorResponse, val response: HttpResponse) : Exception()
        data class NoContentException(val response: HttpResponse) : Exception()
        data class EmptyException(val response: HttpResponse) : Exception()
    }

    // Returns [code] if set, otherwise the "code" header of [response] if present, else [response.status.value]
    private fun getCodeFromResponse(code: Int?, response: HttpResponse): Int {
        // An explicit code wins, then the header, then the status. For example, a 200 response
        // carrying header code: 401 with a null code yields 401.
        return code ?: if (response.headers.contains("code")) {
            println("SYNCKIT_LOG response header: ${response.headers.entries()}")
            response.headers["code"]?.toInt() ?: response.status.value
        } else {
            response.status.value
        }
    }

    // Builds an [ErrorResponse] based on the [Exception] received and passes it to the [error] callback.
    suspend fun handleException(
        exception: Exception,
        error: suspend (ErrorResponse) -> Unit) {
        println("SYNCKIT_LOG handleException: $exception")
        when (exception) {
            is ResponseException.ErrorException -> {
                // The carried ErrorResponse is mutated in place and sent on; a code it already
                // holds is kept over the header and status.
                val response = exception.errorResponse.apply {
                    this.code = getCodeFromResponse(exception.errorResponse.code, exception.response)
                    // The timestamps are epoch milliseconds, so a request at 1000 and a response
                    // at 1250 give a timeTaken of 250.
                    this.timeTaken = exception.response.responseTime.timestamp - exception.response.requestTime.timestamp
                    this.headers = exception.response.headers
                }
                error(response)
            }
            is ResponseException.NoContentException -> {
                val response = ErrorResponse().apply {
                    // A fresh ErrorResponse usually has no preset code, so the header or status
                    // decides.
                    this.code = getCodeFromResponse(this.code, exception.response)
                    this.message = "No Content Response"
                    this.timeTaken = exception.response.responseTime.timestamp - exception.response.requestTime.timestamp
                    this.headers = exception.response.headers
                }
                error(response)
            }
            is ResponseException.EmptyException -> {
                val response = ErrorResponse().apply {
                    this.code = getCodeFromResponse(this.code, exception.response)
                    this.message = "Empty Response"
                    this.timeTaken = exception.response.responseTime.timestamp - exception.response.requestTime.timestamp
                    this.headers = exception.response.headers
                }
                error(response)
            }
            is JsonConvertException -> {
                // This branch is checked before the string match below, so JSON failures never
                // reach it.
                val response = ErrorResponse(exception).apply {
                    this.code = 50000
                    this.message = "Json Parsing Error"
                    this.timeTaken = -1
                }
                error(response)
            }
            else -> if (exception.toString().let {
                    it.contains("SSLException") || it.contains("java.net.SocketException") || it.contains("java.net.ConnectException") || it.contains("java.net.UnknownHostException")
                }) {
                println("SYNCKIT_LOG SSL or Socket or Unknown Exception detected")
                val response = ErrorResponse().apply {
                    this.code = 60000
                    this.message = "SSL Exception"
                    this.timeTaken = -1
                }
                error(response)
            } else {
                // All remaining exceptions keep their original exception inside the ErrorResponse.
                val response = ErrorResponse(exception).apply {
                    this.code = -1
                    this.timeTaken = -1
                }
                error(response)
            }
        }
    }
}
