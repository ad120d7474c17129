/*
 * Implements the Zia repository calls by sending requests to "notebookia" endpoints through the
 * get, post and delete helpers inherited from BaseApiHelper. POST methods serialize a request
 * object with kotlinx Json and send the text as a single multipart form field named "JSONString".
 * Each response goes to a toSuccessResponse extension along with the success callback, or to
 * toSuccessBytesResponse for the image. Any exception raised while building, sending or converting
 * is passed with the error callback to NetworkUtil.handleException, so callers get results only
 * through callbacks, never through return values.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessResponse
import com.zoho.notebook_api_kit.repo.ZiaNetworkRepository
import com.zoho.notebook_api_kit.response.ApiKeyRequest
import com.zoho.notebook_api_kit.response.ByokResponse
import com.zoho.notebook_api_kit.response.Content
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IAResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.TokenRequest
import com.zoho.notebook_api_kit.response.TranslateRequest
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The constructor arguments go straight to BaseApiHelper; the class keeps no fields of its own, so
 * its methods share nothing beyond the inherited helpers.
 */
internal class ZiaNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig,httpClient), ZiaNetworkRepository {

    override suspend fun getTranslateLanguage(
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The empty builder block adds no parameters or body, so the request is just the path.
            val response = getMethod("notebookia/translate/languages") {}
            response.toSuccessResponse(success)
        }catch (e: Exception){
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun detectLanguage(
        translateRequest: TranslateRequest,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Encoding uses the static type TranslateRequest; a serialization failure throws here
            // and reaches the catch below before any request is sent.
            val json = Json.encodeToString(translateRequest)
            val response = postMethod("notebookia/translate/language/detect") {
                // The JSON travels as text inside a multipart form part, not as a JSON
                // content-type body, so the server reads it from the "JSONString" field.
                setBody(MultiPartFormDataContent(formData { append("JSONString",json) }))
            }
            response.toSuccessResponse(success)
        }catch (e: Exception){
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun translateText(
        translateRequest: TranslateRequest,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The request has the same shape as in detectLanguage; only the endpoint path differs.
            val json = Json.encodeToString(translateRequest)
            val response = postMethod("notebookia/translate/text") {
                setBody(MultiPartFormDataContent(formData { append("JSONString",json) }))
            }
            response.toSuccessResponse(success)
        }catch (e: Exception){
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun getChatCompletion(
        action: String,
        content: Content,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val json = Json.encodeToString(content)
            val response = postMethod("notebookia/chatcompletion") {
                // The action goes in the query string while the serialized content goes in the
                // form body.
                parameter("action",action)
                setBody(MultiPartFormDataContent(formData { append("JSONString",json) }))
            }
            response.toSuccessResponse(success)
        }catch (e: Exception){
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun createByokApiKey(
        apiKey: String,
        success: suspend (SuccessResponse<ByokResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The raw key is wrapped in ApiKeyRequest so the body has the same JSONString form as
            // the other POST calls.
            val json = Json.encodeToString(ApiKeyRequest(apiKey))
            val response = postMethod("notebookia/apikey") {
                setBody(MultiPartFormDataContent(formData { append("JSONString",json) }))
            }
            // The result type ByokResponse comes from the declared type of the success callback.
            response.toSuccessResponse(success)
        }catch (e: Exception){
            NetworkUtil.handleException(e,error)
        }
    }
    override suspend fun getByokApiKey(
        success: suspend (SuccessResponse<ByokResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The same "notebookia/apikey" path is used with POST to create, GET to read and
            // DELETE to remove, so only the HTTP method tells these calls apart.
            val response = getMethod("notebookia/apikey") {}
            response.toSuccessResponse(success)
        }catch (e: Exception){
            NetworkUtil.handleException(e,error)
        }
    }
    override suspend fun deleteByokApiKey(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Deletion reports a plain NetworkResponse rather than a ByokResponse.
            val response = deleteMethod("notebookia/apikey") {}
            response.toSuccessResponse(success)
        }catch (e: Exception){
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun mapByokApiKey(
        tokenId: String,
        success: suspend (SuccessResponse<ByokResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val json = Json.encodeToString(TokenRequest(tokenId))
            // The token id is wrapped in TokenRequest and sent in the same JSONString form field.
            val response = postMethod("notebookia/apikey/map") {
                setBody(MultiPartFormDataContent(formData { append("JSONString",json) }))
            }
            response.toSuccessResponse(success)
        }catch (e: Exception){
            NetworkUtil.handleException(e,error)
        }
    }
    override suspend fun getImageFromIa(
        query: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response=getMethod("notebookia/getimage") {
                // The query text is sent as a URL query parameter, so the HTTP client encodes it
                // into the URL.
                parameter("query", query)
            }
            // The byte variant hands the success callback a ByteReadChannel instead of a decoded
            // object.
            response.toSuccessBytesResponse(success)
        }catch (e: Exception){
            NetworkUtil.handleException(e,error)
        }

    }

    override suspend fun getTextCompletion(
        query: String,
        action: String,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val result=getMethod("notebookia/textcompletion") {
                // The query parameters are added to the request itself; the built Parameters are not used
                Parameters.build {
                    // parameter is an extension on the HTTP request builder, so inside this block
                    // it resolves to the outer request and adds the value to the URL.
                    parameter("query", query)
                    parameter("action", action)
                }
            }
            // The result is decoded as IAResponse, which matches the success callback's type.
            result.toSuccessResponse(success)
        }catch (ex:Exception){
            NetworkUtil.handleException(ex,error)
        }
    }
}
