package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ParametersBuilder
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * This class builds Ktor requests for notebook endpoints. It reports each outcome to the caller's
 * success or error callback instead of returning or throwing.
 */
class NoteBookNetworkImpl: BaseApiHelper(),NoteBookNetworkRepository {

    /**
     * The ParametersBuilder's built result is discarded. Only the values set on requestBuilder
     * reach the request.
     */
    private fun searchInNotebookLambda(searchRequest: SearchRequest, parentIds:String?,requestBuilder: HttpRequestBuilder){
        ParametersBuilder().apply {searchInNotebookParamsLambda(requestBuilder,searchRequest,parentIds,this) }.build()

    }
    // The query values go onto the request itself, not into the built parameters.
    private fun searchInNotebookParamsLambda(requestBuilder: HttpRequestBuilder,searchRequest: SearchRequest, parentIds:String?,params:ParametersBuilder) {
        requestBuilder.parameter("query", searchRequest.query)

        requestBuilder.parameter("limit", searchRequest.limit)

        requestBuilder.parameter("highlight", searchRequest.highlight)

        requestBuilder.parameter("include_collections", searchRequest.includeCollections)

        // Ktor's parameter() skips null values, so a null parentIds leaves parent_ids out of the
        // query entirely.
        requestBuilder.parameter("parent_ids", parentIds)

    }
    private fun searchNotebookLambda(query:String,limit:Int,offset:Int,requestBuilder: HttpRequestBuilder){
        ParametersBuilder().apply {searchNotebookParamsLambda(requestBuilder,query,limit,offset,this) }.build()

    }
    /**
     * Limit and offset are sent as given, with no range check. For example, limit 20 with offset
     * 40 asks for the third page of 20.
     */
    private fun searchNotebookParamsLambda(requestBuilder: HttpRequestBuilder,query:String,limit:Int,offset:Int,params:ParametersBuilder){
        requestBuilder.parameter("query", query)

        requestBuilder.parameter("limit", limit)

        requestBuilder.parameter("offset", offset)

    }
    private fun trashNotebooksLambda(requestBuilder: HttpRequestBuilder){
    }
    private fun unShareNotebookSharedToMeLambda(requestBuilder:HttpRequestBuilder){
    }
    private fun updateNotebookLambda(jsonString: String,requestBuilder: HttpRequestBuilder){
        // The caller's JSON string is sent unchanged as one multipart field. Its content is not
        // validated here.
        requestBuilder.setBody(MultiPartFormDataContent(formData { updateNotebookFormLambda(jsonString,this) }))

    }
    private fun updateNotebookFormLambda(jsonString: String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }
    private fun updateNotebookByCoOwnerLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData { updateNotebookByCoOwnerFormLambda(jsonString,this) }))

    }
    private fun updateNotebookByCoOwnerFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }

    private fun updateNotebookSharedByMeLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData { updateNotebookSharedByMeFormLambda(jsonString,this) }))

    }
    private fun updateNotebookSharedByMeFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",  jsonString)
    }

    private fun shareNotebookLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData { shareNotebookFormLambda(jsonString,this) }))

    }
    private fun shareNotebookFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }

    private fun shareNotebookByCoOwnerLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData { shareNotebookByCoOwnerFormLambda(jsonString,this) }))

    }
    private fun shareNotebookByCoOwnerFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder
            .append("JSONString", jsonString)
    }
    private fun shareNotebookCreatePrivateLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData {shareNotebookCreatePrivateFormLambda(jsonString,this)}))

    }
    private fun shareNotebookCreatePrivateFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }
    private fun shareNotebookUpdatePrivateLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData{shareNotebookUpdatePrivateFormLambda(jsonString,this)}))

    }
    private fun shareNotebookUpdatePrivateFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }

    override  suspend fun createNotebook(
        znNotebook: ZNNotebook,
        success: suspend (SuccessResponse<ZNNotebook>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ) {
        try {
            // The notebook is serialized to a JSON string with its generated serializer. The
            // string is then sent as a form field rather than as a JSON request body.
            val jsonString = Json.encodeToString(ZNNotebook.serializer(),znNotebook)
            val result: HttpResponse = postMethod("notebooks") {
                // The server reads the notebook from the single multipart field "JSONString". The
                // update and share builders below use the same field name.
                setBody(MultiPartFormDataContent(formData { append("JSONString", jsonString) }))
            }
            // Latency is response timestamp minus request timestamp, both in milliseconds, e.g.
            // 1700000000450 - 1700000000120 = 330.
            val latency = result.responseTime.timestamp - result.requestTime.timestamp
            // A DecryptedHttpResponse body has to be read through getBodyDecrypted. Reading it
            // with body() would try to parse the raw payload as a ZNNotebook.
            val data:ZNNotebook = if (result is DecryptedHttpResponse) {
                result.getBodyDecrypted<ZNNotebook>()
            } else {
                result.body()
            }
            val response: SuccessResponse<ZNNotebook> =
                SuccessResponse(
                    data,
                    result.status.value,
                    result.headers,
                    result.contentType(),
                    latency,
                    true,
                    100)

            // This call sits inside the try, so an exception thrown by the success callback is
            // also caught and reported through error.
            success.invoke(response)
        }catch (e: Exception){
            // Any Exception from encoding, the request, or parsing goes to error. In that case
            // success is never invoked for this call.
            NetworkUtil.handleException(e,error)
        }
    }

}
