package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class NetworkImpl : NetworkRepository, BaseApiHelper() {

    override fun clearEncryptionData() {
        // Calls BaseApiHelper's implementation explicitly rather than adding behaviour here.
        super<BaseApiHelper>.clearEncryptionData()
    }

    /**
     * Posts the request JSON and the file as a two-part multipart form; the parsed card goes to
     * success, failures only to error.
     */
    override suspend fun createCardFromHtml(
        versionNotesRequest: CardVersionNotesRequest,
        attachment: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<ZNNoteCard?>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        try {
            val versionNotesRequestJson = Json.encodeToString(versionNotesRequest)
            // Case-insensitive, so "Notes.ZIP" counts as a zip; every other name is sent as HTML.
            val isZip = fileName.endsWith(".zip", true)
            val contentType = if (isZip) "application/zip" else "text/html"
            // The part names "json" and "attachment" are repeated in each Content-Disposition
            // header and must stay in step with them.
            val v = postMethod(
                url = "cards/html",
                formDataLambda = {
                    append("json", versionNotesRequestJson, Headers.build {
                        append(HttpHeaders.ContentType, "application/json")
                        append(HttpHeaders.ContentDisposition, "form-data; name=\"json\"")
                    })
                    append(
                        "attachment",
                        attachment,
                        Headers.build {
                            append(HttpHeaders.ContentType, contentType)
                            append(
                                HttpHeaders.ContentDisposition,
                                "form-data; name=\"attachment\"; filename=\"$fileName\""
                            )
                        },
                    )
                },
            ) as HttpResponse

            // Ktor timestamps are in milliseconds, so a request sent at 1000 and answered at 1250
            // gives timeTaken 250.
            val requestTime = v.responseTime.timestamp - v.requestTime.timestamp

            success.invoke(
                SuccessResponse(
                    data = v.getBodyDecrypted<ZNNoteCard>(),
                    statusCode = v.status.value,
                    headers = v.headers,
                    contentType = v.contentType(),
                    timeTaken = requestTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any exception lands here, including a failed HttpResponse cast and anything thrown
            // inside the success callback, so error can run after success has already been
            // invoked.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same flow as createCardFromHtml, except for the endpoint and the non-zip content type.
     */
    override suspend fun createCardFromMarkdown(
        versionNotesRequest: CardVersionNotesRequest,
        attachment: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<ZNNoteCard?>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        try {
            val versionNotesRequestJson = Json.encodeToString(versionNotesRequest)
            val isZip = fileName.endsWith(".zip", true)
            val contentType = if (isZip) "application/zip" else "text/markdown"
            val v = postMethod(
                url = "cards/markdown",
                formDataLambda = {
                    append("json", versionNotesRequestJson, Headers.build {
                        append(HttpHeaders.ContentType, "application/json")
                        append(HttpHeaders.ContentDisposition, "form-data; name=\"json\"")
                    })
                    append(
                        "attachment",
                        attachment,
                        Headers.build {
                            append(HttpHeaders.ContentType, contentType)
                            append(
                                HttpHeaders.ContentDisposition,
                                "form-data; name=\"attachment\"; filename=\"$fileName\""
                            )
                        },
                    )
                },
            ) as HttpResponse

            val requestTime = v.responseTime.timestamp - v.requestTime.timestamp

            success.invoke(
                SuccessResponse(
                    data = v.getBodyDecrypted<ZNNoteCard>(),
                    statusCode = v.status.value,
                    headers = v.headers,
                    contentType = v.contentType(),
                    timeTaken = requestTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Same catch-all as the HTML variant: a throwing success callback is also reported
            // through error.
            NetworkUtil.handleException(e, error)
        }
    }

}
