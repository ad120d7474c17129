package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NetworkRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class NetworkImpl(
    httpClient: HttpClient,
    private val znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig, httpClient), NetworkRepository {
    /**
     * Builds the multipart request for creating a card from HTML. The multipart body supplies its
     * own Content-Type with the boundary, so only Accept is set as a header.
     */
    private fun HttpRequestBuilder.createCardFromHtmlRequest(jsonString:String,fileData:ByteArray,mediaType:String,fieldName:String) {

        headers {
            createCardFromHtmlHeaders()
        }

        val multiPartFormDataContent = MultiPartFormDataContent(
            formData {
                createCardFromHtmlForm(jsonString, fileData, mediaType, fieldName)
            }
        )

        setBody(multiPartFormDataContent)


    }

    private fun HeadersBuilder.createCardFromHtmlHeaders() {



        append(HttpHeaders.Accept, "*/*")

    }

    // Multipart body: the JSON part first, then the attachment with its file name.
    private fun FormBuilder.createCardFromHtmlForm(jsonString:String,fileData:ByteArray,mediaType:String,fieldName:String) {

        append(
            "JSONString",
            jsonString,
            Headers.build {
                // The metadata part is sent as "text/json", not "application/json".
                append(
                    HttpHeaders.ContentType,
                    "text/json"
                )
            }
        )


        // No form key is passed here; the part is named "attachment" by this Content-Disposition,
        // and fieldName becomes the file name, not the field name.
        append(
            fileData,
            Headers.build {
                // mediaType is passed through unchanged as the attachment's Content-Type.
                append(
                    HttpHeaders.ContentType,
                    mediaType
                )
                append(
                    HttpHeaders.ContentDisposition,
                    "form-data; name=\"attachment\"; filename=\"${fieldName}\""
                )
            }
        )

    }
    /**
     * Same request shape as the HTML variant: a "JSONString" part followed by one "attachment"
     * part.
     */
    private fun HttpRequestBuilder.createCardFromMarkdownRequest(jsonString:String,fileData:ByteArray,mediaType:String,fieldName:String) {

        headers {
            createCardFromMarkdownHeaders()
        }

        val multiPartFormDataContent = MultiPartFormDataContent(
            formData {
                createCardFromMarkdownForm(jsonString, fileData, mediaType, fieldName)
            }
        )

        setBody(multiPartFormDataContent)


    }

    private fun HeadersBuilder.createCardFromMarkdownHeaders() {



        append(HttpHeaders.Accept, "*/*")

    }

    private fun FormBuilder.createCardFromMarkdownForm(jsonString:String,fileData:ByteArray,mediaType:String,fieldName:String) {

        append(
            "JSONString",
            jsonString,
            Headers.build {
                append(
                    HttpHeaders.ContentType,
                    "text/json"
                )
            }
        )


        append(
            fileData,
            Headers.build {
                append(
                    HttpHeaders.ContentType,
                    mediaType
                )
                append(
                    HttpHeaders.ContentDisposition,
                    "form-data; name=\"attachment\"; filename=\"${fieldName}\""
                )
            }
        )

    }

}
