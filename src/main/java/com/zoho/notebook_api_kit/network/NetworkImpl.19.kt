package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.utils.io.ByteReadChannel

/**
 * Each call reports through exactly one of its callbacks. Exceptions are passed to the error
 * callback instead of being thrown to the caller.
 */
class NetworkImpl : BaseApiHelper(), NetworkRepository {


    override suspend fun getSharedNoteCardMarkdown(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>?) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>?) -> Unit,
        error: suspend (ErrorResponse?) -> Unit
    ) {
        val path = "share/notecards/$noteCardId/markdown"

        try {
            // "zip" is delivered as a byte stream, every other format as text
            if (format == "zip") {
                // The format query parameter is sent on both branches. For "zip" only zipSuccess
                // is called, and success never is.
                getMethod(path) { parameter("format", format) }.toSuccessBytesResponse(zipSuccess)
            } else {
                getMethod(path) { parameter("format", format) }.toSuccessTextResponse(success)
            }
        } catch (e: Exception) {
            // Failures from the request or from the response conversion end up here.
            NetworkUtil.handleException(e, error)
        }

    }



    override suspend fun getSharedNoteCardTxt(
        noteCardId: String,
        success: suspend (SuccessResponse<String>?) -> Unit,
        error: suspend (ErrorResponse?) -> Unit
    ) {
        val path = "share/notecards/$noteCardId/text"

        try {
            // The empty block adds no query parameters.
            getMethod(path) { }.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun getSharedTranscript(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<String>?) -> Unit,
        error: suspend (ErrorResponse?) -> Unit
    ) {
        val path = "share/notecards/$noteCardId/resources/$resourceId/transcript"

        try {
            // Only this call passes an explicit response type. The others rely on getMethod's
            // default.
            getMethod(path, responseType = ResponseType.STRING) { }.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

}
