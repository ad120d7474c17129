/*
 * Sends the smart-content requests of the repository through a Ktor HttpClient, using the
 * getMethod, putMethod and postMethod helpers inherited from BaseApiHelper. Every method follows
 * one shape: it builds a relative endpoint from the caller's ids, sends the request, then passes
 * the response with the success callback to toSuccessResponse or toSuccessBytesResponse. Any
 * Exception thrown while encoding, reading a file, sending or converting is caught and passed to
 * NetworkUtil.handleException along with the error callback. Results therefore reach callers only
 * through those two callbacks, never as return values. The class keeps no state of its own beyond
 * what the base class holds.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessResponse
import com.zoho.notebook_api_kit.repo.SmartContentNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.SmartContent
import com.zoho.notebook_api_kit.response.SmartContentListResponse
import com.zoho.notebook_api_kit.response.SupportedDomainsResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The constructor arguments go straight to BaseApiHelper, which takes them in the opposite order,
 * config first.
 */
class SmartContentNetworkImpl(httpClient: HttpClient, znApiConfig: ZNApiConfig) : SmartContentNetworkRepository, BaseApiHelper(znApiConfig, httpClient) {

    /**
     * Lists the smart contents of a notecard inside a notebook. includeContent becomes the content
     * query parameter, so true is sent as content=true.
     */
    override suspend fun getSmartContents(
        noteBookId: String,
        noteCardId: String,
        includeContent: Boolean,
        success: suspend (SuccessResponse<SmartContentListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        return try {
            getMethod(endPoint = "notebooks/$noteBookId/notecards/$noteCardId/smartcontents", block = {
                parameter("content", includeContent)
            }).toSuccessResponse<SmartContentListResponse>(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same listing as getSmartContents, but through the share route, which is addressed by the
     * notecard id alone with no notebook id.
     */
    override suspend fun getShareNoteSmartContent(
        noteCardId: String,
        includeContent: Boolean,
        success: suspend (SuccessResponse<SmartContentListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        return try {
            getMethod(endPoint = "share/notecards/$noteCardId/smartcontents", block = {
                parameter("content", includeContent)
            }).toSuccessResponse<SmartContentListResponse>(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches the single smart object from the .../smart path and decodes the body as
     * SmartContent. The empty block adds no query parameters.
     */
    override suspend fun downloadSmartContent(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<SmartContent>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        return try {
            getMethod(endPoint = "notebooks/$noteBookId/notecards/$noteCardId/smart", block = {})
                .toSuccessResponse<SmartContent>(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateSmartContent(
        noteBookId: String,
        noteCardId: String,
        smartContent: SmartContent,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        return try {
            // Serialising before the request means a serialization exception is caught below and
            // reported through error, and no request is sent.
            val smartContentString = Json.encodeToString(smartContent)
            putMethod("notebooks/$noteBookId/notecards/$noteCardId/smart") {
                setBody(MultiPartFormDataContent(formData {
                    // The JSON is not sent as the raw body but as a multipart text field named
                    // JSONString.
                    append("JSONString", smartContentString)
                }))
            }.toSuccessResponse<NetworkResponse>(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateSharedSmartContent(
        noteCardId: String,
        smartId: String,
        smartContentResponse: SmartContent,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        return try {
            // Mirrors updateSmartContent for the share route, which is addressed by notecard id
            // and smartId instead of by notebook.
            val smartContentString = Json.encodeToString(smartContentResponse)
            putMethod("share/notecards/$noteCardId/smartcontents/$smartId") {
                setBody(MultiPartFormDataContent(formData {
                    append("JSONString", smartContentString)
                }))
            }.toSuccessResponse<NetworkResponse>(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun generateSmartContent(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        return try {
            // The request carries no body or parameters; only the path distinguishes it, and the
            // reply is read as a generic NetworkResponse.
            postMethod("notebooks/$noteBookId/notecards/$noteCardId/smart/generate") {}
                .toSuccessResponse<NetworkResponse>(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getFlightDetails(
        name: String,
        category: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Unlike the JSON calls, this response is handed over as a ByteReadChannel through
            // toSuccessBytesResponse, so the caller reads the raw bytes itself.
            getMethod("smartresources", block = {
                parameter("name", name)
                parameter("category", category)
            }).toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getRecipeLinks(
        category: String,
        success: suspend (SuccessResponse<SupportedDomainsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The decoded type, SupportedDomainsResponse, is inferred from the type of the success
            // callback.
            getMethod("smartcontents/supporteddomains", block = {
                parameter("category", category)
            }).toSuccessResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun uploadHTMLForSmart(
        noteBookId: String,
        noteCardId: String,
        filePath: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Because the file reference is created inside try, an exception from creating or
            // reading it is reported through error like a network failure.
            val fileRef = FileReference(filePath, false)
            postMethod("notebooks/$noteBookId/notecards/$noteCardId/smart/parse") {
                setBody(MultiPartFormDataContent(formData {
                    // The whole file is read into a byte array while the form is built, so its
                    // full contents sit in memory for the request.
                    val byteArry = fileRef.readBytes()
                    append("attachment", byteArry, Headers.build {
                        append(HttpHeaders.ContentType, "text/html")
                        // Both the name and the type are fixed, so every upload reaches the server
                        // as toParse.html of type text/html, whatever filePath is called.
                        append(HttpHeaders.ContentDisposition, "filename=toParse.html")
                    })
                }))
            }.toSuccessResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }


}
