package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel

class NetworkImpl : BaseApiHelper(), NetworkRepository {

    // Notecards -----
    override suspend fun getNoteCardHtml(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "notecards/" + noteCardId + "/html"
        try {
            // Only the exact value "zip" gets a byte stream through zipSuccess. Any other format,
            // including an empty one, is read as text and goes to success. Both branches send the
            // same format parameter.
            if (format == "zip") {
                val response: HttpResponse = getMethod(url) {
                    parameter("format", format)
                }
                response.toSuccessBytesResponse(zipSuccess)
            } else {
                val response: HttpResponse = getMethod(url) {
                    parameter("format", format)
                }
                response.toSuccessTextResponse(success)
            }
        } catch (e: Exception) {
            // Failures are reported through error instead of being thrown. The callbacks run
            // inside the try, so an exception thrown by success or zipSuccess also ends up here.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNoteCardMarkdown(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "notecards/" + noteCardId + "/markdown"
        try {
            // Same split as the HTML request: "zip" yields a byte stream, anything else yields
            // text.
            if (format == "zip") {
                val response: HttpResponse = getMethod(url) {
                    parameter("format", format)
                }
                response.toSuccessBytesResponse(zipSuccess)
            } else {
                val response: HttpResponse = getMethod(url) {
                    parameter("format", format)
                }
                response.toSuccessTextResponse(success)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNoteCardTxt(
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "notecards/" + noteCardId + "/text"
        try {
            // The text endpoint sends no query parameters, so the request builder is empty.
            val response: HttpResponse = getMethod(url) { }
            response.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
