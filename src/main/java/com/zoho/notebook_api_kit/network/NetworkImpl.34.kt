package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class NetworkImpl : BaseApiHelper(), NetworkRepository {

    override suspend fun uploadTranscript(
        noteCardId: String,
        resourceId: String,
        transcriptContent: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "notecards/$noteCardId/resources/$resourceId/transcript"
        try {
            // Sends the transcript bytes as a multipart file part
            val response = postMethod(endPoint) {
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            append("file", transcriptContent, Headers.build {
                                // The caller's file name is sent in quotes inside the part's
                                // Content-Disposition header.
                                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                            })
                        }
                    )
                )
            }
            // Both timestamps are in milliseconds, so a request stamped 1000 and a response
            // stamped 1250 give latencyMs 250.
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            // Responses wrapped as DecryptedHttpResponse are parsed through getBodyDecrypted; any
            // other response is deserialized straight from its body.
            val data: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                response.body()
            }
            success(
                SuccessResponse(
                    data = data,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    latencyMs = latency,
                    true,
                    100,
                )
            )
        } catch (ex: Exception) {
            // The try also covers body parsing and the success callback, so a failure there is
            // reported through error, possibly after success already ran.
            NetworkUtil.handleException(ex, error)
        }
    }

}
