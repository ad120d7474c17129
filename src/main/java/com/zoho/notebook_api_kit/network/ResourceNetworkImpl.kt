/*
 * Implements the resource repository over Ktor with success and error callbacks. Results are
 * wrapped in a SuccessResponse with the status, headers, content type, elapsed milliseconds from
 * the request and response timestamps, a completed flag and progress 100. Failures inside the try
 * blocks go to NetworkUtil.handleException with the error callback; this includes exceptions
 * thrown by success itself. JSON bodies are decoded from decrypted text or by Ktor's converter.
 * Downloads either hand the body channel to success, or stream it inside prepareGet(...).execute
 * into a temp file derived from the target path. Upload-server methods build their headers from an
 * UploadIdResponse and stream the local file as the request body.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.http.contentLength
import com.zoho.notebook_api_kit.extensions.toResponse
import com.zoho.notebook_api_kit.extensions.toSuccessResponse
import com.zoho.notebook_api_kit.extensions.onDownloadExtension
import com.zoho.notebook_api_kit.ZNApiConfig
import io.ktor.client.HttpClient
import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.UploadIdResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.onUploadExtension
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.notebook_api_kit.response.UploadResourceResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.response.FileRequest
import com.zoho.notebook_api_kit.response.FileResponse
import io.ktor.http.ContentDisposition
import kotlinx.serialization.json.Json
import com.zoho.notebook_api_kit.data_classes.OcrResourceRequest
import com.zoho.notebook_api_kit.response.OcrResourceResponse
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.encodeToString
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.response.ResourceStatusResponse
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.util.CommonUtil
import io.ktor.http.setCookie
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.copyAndClose
import java.io.File
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.response.UDSResponse
import com.zoho.notebook_api_kit.response.EmbeddedResourceList
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.notebook_api_kit.response.ReUploadResourceResponse
import com.zoho.notebook_api_kit.response.SharedResourceResponse
import com.zoho.notebook_api_kit.extensions.handleUdsUploadResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import io.ktor.utils.io.ByteWriteChannel
import java.util.HashMap
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.utils.io.writeFully
import java.io.FileNotFoundException
import com.zoho.notebook_api_kit.response.UploadIdRequest
import io.ktor.client.statement.bodyAsChannel

// Request, form and parameter builders used by the resource calls.
class ResourceNetworkImpl(httpClient: HttpClient, znApiConfig: ZNApiConfig) : BaseApiHelper(znApiConfig, httpClient), ResourceNetworkRepository {

    private fun createSharedResourceFormData(
        JSONString: String,
        attachment: ChannelProvider,
        fileType: String,
        fileName: String,
        builder: FormBuilder
    ) {
        builder.append(key = "JSONString", value = JSONString)

        builder.append(
            key = "attachment",
            value = attachment,
            headers = Headers.build {
                append(name = HttpHeaders.ContentType, value = fileType)
                append(name = HttpHeaders.ContentDisposition, value = "filename=$fileName")
            }
        )
    }

    private fun deleteResourceRequest(builder: HttpRequestBuilder) {
    }

    private fun downloadEmbedResourceRequest(
        builder: HttpRequestBuilder,
        downloadProgressListener: suspend (SuccessResponse<ByteReadChannel>) -> Unit
    ) {
        builder.onDownloadExtension(ByteReadChannel.Empty, downloadProgressListener)
    }

    private fun downloadResourceActivityRequest(builder: HttpRequestBuilder) {
    }

    private fun downloadResourceFromUDServerRequest(
        builder: HttpRequestBuilder,
        UDServer: String,
        id: String,
        useUD: String
    ) {
        // The built parameters are not used; the values go straight onto the request.
        Parameters.build {
            downloadResourceFromUDServerParameters(
                builder = builder,
                UDServer = UDServer,
                id = id,
                useUD = useUD,
                urlBuilder = this
            )
        }
    }
    private fun downloadResourceFromUDServerParameters(
        builder: HttpRequestBuilder,
        UDServer: String,
        id: String,
        useUD: String,
        urlBuilder: ParametersBuilder
    ) {
        builder.parameter(key = "x-service", value = (UDServer))
        builder.parameter(key = "event-id", value = (id))
        builder.parameter(key = "x-cli-msg", value = (useUD))
    }

    private fun downloadSharedResourceRequest(builder: HttpRequestBuilder) {
    }

    private fun downloadSharedResourceFileRequest(builder: HttpRequestBuilder) {
    }

    private fun downloadSharedResourceThumbNailRequest(
        builder: HttpRequestBuilder,
        size: String,
        downloadProgressListener: suspend (SuccessResponse<ByteReadChannel>) -> Unit
    ) {
        builder.parameter(key = "size", value = (size))
        builder.onDownloadExtension(ByteReadChannel.Empty, downloadProgressListener)
    }

    private fun downloadUrlRequest(builder: HttpRequestBuilder) {
    }

    private fun downloadHtmlUrlRequest(builder: HttpRequestBuilder) {
        Parameters.build {
            downloadHtmlUrlParameters(this)
        }
    }
    private fun downloadHtmlUrlParameters(builder: ParametersBuilder) {
    }

    private fun downloadFileFromDocsRequest(builder: HttpRequestBuilder) {
    }

    private fun downloadFromUDServerRequest(
        builder: HttpRequestBuilder,
        xService: String,
        eventId: String,
        xCliMsg: String,
        downloadProgressListener: suspend (SuccessResponse<ByteReadChannel>) -> Unit
    ) {
        builder.contentType(ContentType.Application.FormUrlEncoded)
        MultiPartFormDataContent(
            formData {
                downloadFromUDServerFormData(
                    xService,
                    eventId,
                    xCliMsg,
                    this
                )
            }
        ).also {
            builder.setBody(it)
        }
        builder.onDownloadExtension(ByteReadChannel.Empty, downloadProgressListener)
    }
    private fun downloadFromUDServerFormData(
        xService: String,
        eventId: String,
        xCliMsg: String,
        builder: FormBuilder
    ) {
        builder.append(key = "x-service", value = xService)

        builder.append(key = "event-id", value = eventId)

        builder.append(key = "x-cli-msg", value = xCliMsg)
    }

    private fun getDownloadServerDomainRequest(builder: HttpRequestBuilder) {
    }

    private fun getEmbeddedResourcesDetailRequest(builder: HttpRequestBuilder) {
    }

    private fun getFileResourceDetailRequest(builder: HttpRequestBuilder) {
    }

    private fun getOcrResourceRequest(
        builder: HttpRequestBuilder,
        downloadProgressListener: suspend (SuccessResponse<ByteReadChannel>) -> Unit
    ) {
        builder.onDownloadExtension(ByteReadChannel.Empty, downloadProgressListener)
    }

    private fun getReUploadResourceRequest(builder: HttpRequestBuilder) {
    }

    private fun getResourceRequest(builder: HttpRequestBuilder) {
    }

    private fun getResourceDetailRequest(builder: HttpRequestBuilder) {
    }

    private fun getResourceFromVersionRequest(
        builder: HttpRequestBuilder,
        downloadProgressListener: suspend (SuccessResponse<ByteReadChannel>) -> Unit
    ) {
        builder.onDownloadExtension(ByteReadChannel.Empty, downloadProgressListener)
    }

    private fun getSharedResourceDetailRequest(builder: HttpRequestBuilder) {
    }

    private fun getThumbNailRequest(
        builder: HttpRequestBuilder,
        size: String,
        downloadProgressListener: suspend (SuccessResponse<ByteReadChannel>) -> Unit
    ) {
        builder.parameter(key = "size", value = (size))
        builder.onDownloadExtension(ByteReadChannel.Empty, downloadProgressListener)
    }

    /**
     * Puts the OCR update body on a request as a multipart form whose parts come from
     * updateOcrResourceFormData. updateOcrResource calls it inside its PUT block.
     */
    private fun updateOcrResourceRequest(
        builder: HttpRequestBuilder,
        jsonString: String,
        attachment: ChannelProvider,
        recordID: String
    ) {
        MultiPartFormDataContent(
            formData {
                updateOcrResourceFormData(
                    jsonString,
                    attachment,
                    recordID,
                    this
                )
            }
        ).also {
            builder.setBody(it)
        }
    }
    /**
     * Opens a new read channel on each call, so the ChannelProvider in updateOcrResource gets a
     * fresh stream every time the body is written.
     */
    private fun updateOcrResourceChannel(file: FileReference): ByteReadChannel {
        return file.readChannel()
    }
    /**
     * recordID is used only as the quoted filename in the attachment's Content-Disposition, and
     * the attachment is always labelled text/html.
     */
    private fun updateOcrResourceFormData(
        jsonString: String,
        attachment: ChannelProvider,
        recordID: String,
        builder: FormBuilder
    ) {
        builder.append(key = "JSONString", value = jsonString)

        builder.append(
            key = "attachment",
            value = attachment,
            headers = Headers.build {
                append(name = HttpHeaders.ContentType, value = "text/html")
                append(
                    name = HttpHeaders.ContentDisposition,
                    value = "form-data; name=\"attachment\"; filename=\"$recordID\""
                )
            }
        )
    }

    private fun tempUploadimportFileFromUSRequest(
        builder: HttpRequestBuilder,
        body: OutgoingContent?,
        uploadProgressListener: suspend (SuccessResponse<UploadIdResponse>) -> Unit
    ) {
        builder.setBody(body)
        builder.onUploadExtension(UploadIdResponse(), uploadProgressListener)
    }

    private fun uploadFileToDocsUsingUSRequest(
        builder: HttpRequestBuilder,
        body: OutgoingContent?,
        uploadProgressListener: suspend (SuccessResponse<UploadIdResponse>) -> Unit
    ) {
        builder.setBody(body)
        builder.onUploadExtension(UploadIdResponse(), uploadProgressListener)
    }

    private fun uploadFileUsingUSRequest(
        builder: HttpRequestBuilder,
        body: OutgoingContent?,
        uploadProgressListener: suspend (SuccessResponse<UploadIdResponse>) -> Unit
    ) {
        builder.setBody(body)
        builder.onUploadExtension(UploadIdResponse(), uploadProgressListener)
    }

    private fun uploadIdRequest(
        builder: HttpRequestBuilder,
        notestoreUrl: String
    ) {
        builder.contentType(ContentType.Application.FormUrlEncoded)
        MultiPartFormDataContent(
            formData {
                uploadIdFormData(
                    notestoreUrl,
                    this
                )
            }
        ).also {
            builder.setBody(it)
        }
    }
    private fun uploadIdFormData(
        notestoreUrl: String,
        builder: FormBuilder
    ) {
        builder.append(key = "JSONString", value = notestoreUrl)
    }

    private fun HttpRequestBuilder.applyUploadRequest(
        requestBody: OutgoingContent?,
        onProgress: suspend (SuccessResponse<UploadResourceResponse>) -> Unit
    ) {
        setBody(requestBody)
        // Reports the upload progress through onProgress
        onUploadExtension(UploadResourceResponse(), onProgress)
    }

    /**
     * Copies a resource between note cards. The path names the source notebook, card and resource,
     * and the target card id goes in the body.
     */
    override suspend fun copyResource(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        targetedNoteCardId: String,
        success: suspend (SuccessResponse<ResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The target note card travels in the JSONString body, not in the URL, so the path names
            // only the source resource being copied.
            val response = postMethod(
                endPoint = "notebooks/$noteBookId/notecards/$noteCardId/resources/$resourceId/opts/copy",
                block = {
                    setBody(MultiPartFormDataContent(formData {
                        append("JSONString", "{\"to_notecard_id\":\"$targetedNoteCardId\"}")
                    }))
                }
            )
            // Elapsed milliseconds between the request and response timestamps. Each method that
            // builds its own SuccessResponse derives timeTaken the same way.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses carry their body in decrypted form
            val body: ResourceResponse =
                if (response is DecryptedHttpResponse) response.getBodyDecrypted() else response.body()
            // contentType() can be null when the server sends no Content-Type header, and that
            // null is passed on as is.
            success.invoke(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any failure goes to error and success is not called. This includes a body that does
            // not deserialize, and also an exception thrown from inside success.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Uploads a local file, given by its path in attachment, into the note card's files
     * collection, with fileRequest sent as JSON metadata.
     */
    override suspend fun createFiles(
        notebookId: String,
        noteCardId: String,
        fileRequest: FileRequest,
        attachment: String,
        mimeType: String,
        success: suspend (SuccessResponse<FileResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endpoint = "notebooks/$notebookId/notecards/$noteCardId/files"
        // Encoded before the try, so a serialization failure propagates to the caller instead of
        // reaching error.
        val jsonString = Json.encodeToString(FileRequest.serializer(), fileRequest)
        try {
            // A null base URL becomes an IllegalArgumentException, which the catch below reports
            // through error.
            val baseUrl = getBaseUrl(DomainType.BASE, "api/v1/") ?: throw IllegalArgumentException("Base URL cannot be null")
            val fileReference = FileReference(attachment, false)
            // Passing size gives the part a known length, and the block reopens the file each time
            // the body is written.
            val channelProvider = ChannelProvider(
                size = fileReference.length()
            ) {
                fileReference.readChannel()
            }

            // No extra headers are passed for this upload.
            val response = postUploadDownloadMethod(
                baseUrl + endpoint,
                HashMap()
            ) {
                setBody(
                    MultiPartFormDataContent(formData {
                        // The metadata part is named fileinfo and labelled
                        // application/octet-stream with an attachment disposition, even though it
                        // holds JSON.
                        append("fileinfo", jsonString, Headers.build {
                            append(HttpHeaders.ContentType, "application/octet-stream")
                            append(HttpHeaders.ContentDisposition, ContentDisposition.Attachment.toString())
                        })
                        append("file",
                            channelProvider,
                            Headers.build {
                                // The file part always carries the fixed filename "file"; only its
                                // content type varies, through mimeType.
                                append(HttpHeaders.ContentDisposition, "filename=file")
                                append(HttpHeaders.ContentType, mimeType)
                            }
                        )
                    }))
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Read through getBodyDecrypted without first checking for DecryptedHttpResponse.
            val fileResponse: FileResponse = response.getBodyDecrypted()
            success(
                SuccessResponse(
                fileResponse,
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Uploads the attachment together with the OCR request as multipart form data,
    // then reports the parsed response or hands any failure to the error callback.
    override suspend fun createOcrResource(
        notebookId: String,
        noteCardId: String,
        resourceId: String,
        request: OcrResourceRequest,
        attachment: String,
        fileName: String,
        success: suspend (SuccessResponse<OcrResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The OCR record is created under an existing resource, so resourceId must name one on
            // this card.
            val url = "notebooks/${notebookId}/notecards/${noteCardId}/resources/${resourceId}/ocr"
            val ocrResourceJson = Json.encodeToString(request)
            val baseUrl = getBaseUrl(DomainType.BASE, "api/v1/")
                ?: throw IllegalArgumentException("Base URL cannot be null")
            val fileReference = FileReference(attachment, false)
            val channelProvider = ChannelProvider(
                size = fileReference.length(),
                block = { fileReference.readChannel() }
            )

            val response: HttpResponse = postUploadDownloadMethod(
                baseUrl + url,
                HashMap(),
                block = {
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                // The OCR request travels as a JSON part named ocr_resource,
                                // labelled application/json.
                                append("ocr_resource", ocrResourceJson, Headers.build {
                                    append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                                }
                                )
                                // The attachment part sets only a quoted filename and no content
                                // type.
                                append("attachment", channelProvider, headers = Headers.build {
                                    append(HttpHeaders.ContentDisposition, "filename=\"${fileName}\"")
                                })
                            }
                        )
                    )
                }
            )
            val diffTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted body; otherwise the call's body
            // converter produces the OcrResourceResponse.
            val responseData = if(response is DecryptedHttpResponse)
                response.getBodyDecrypted<OcrResourceResponse>()
            else response.call.body<OcrResourceResponse>()
            success.invoke(SuccessResponse(
                responseData,
                response.status.value,
                response.headers,
                response.contentType(),
                diffTime,
                true,
                100
            ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Uploads a file as a new resource of a note card. attachment is the local file path and
     * request is sent as JSON.
     */
    override suspend fun createResource(
        noteBookId: String,
        noteCardId: String,
        attachment: String,
        request: ResourceRequest,
        fileName: String,
        mimeType: String,
        success: suspend (SuccessResponse<ResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "notebooks/$noteBookId/notecards/$noteCardId/resources"

        try {
            val requestBodyJson = Json.encodeToString(ResourceRequest.serializer(), request)
            val baseUrl = getBaseUrl(DomainType.BASE, "api/v1/") ?: throw IllegalArgumentException("Base URL cannot be null")

            val file = FileReference(attachment, false)
            // The size-aware provider lets the part declare its length, and each body write reads
            // the file afresh.
            val bytesChannel = ChannelProvider(file.length()) { file.readChannel() }

            val response: HttpResponse = postUploadDownloadMethod(
                baseUrl + url,
                HashMap()
            ) {
                // Multipart body: the request JSON followed by the attachment stream
                setBody(MultiPartFormDataContent(formData {
                // The request JSON goes in a plain part named resource, with no content-type
                // header of its own.
                append("resource", requestBodyJson)
                append("file", bytesChannel, Headers.build {
                    // Only a quoted filename is set on the file part, so the file's MIME type is
                    // not declared in the form.
                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                })
                }))
            }
            val responseTime = (response.responseTime.timestamp - response.requestTime.timestamp)
            // Parse body: for DecryptedHttpResponse, decode the decrypted JSON directly
            val bodyData: ResourceResponse = if (response is DecryptedHttpResponse) {
                // The decrypted text is decoded with a Json copy that ignores unknown keys, so
                // extra server fields do not break parsing.
                val rawJson = response.getDecryptedBodyAsText()
                try {
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(ResourceResponse.serializer(), rawJson)
                } catch (e: Exception) {
                    // A decode failure is rewrapped with the target class name and then reported
                    // through error by the outer catch.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ResourceResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                // Without decryption, Ktor is asked for ResourceResponse through an explicit
                // TypeInfo. A null body makes the cast throw, and that error also reaches the
                // error callback.
                val typeInfo = TypeInfo(ResourceResponse::class, typeOf<ResourceResponse>())
                response.call.bodyNullable(typeInfo) as ResourceResponse
            }
            success(SuccessResponse(
                response = bodyData,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                100
            ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Uploads a file as a resource of a shared note card, then decodes the response and
    // reports success or failure.
    override suspend fun createSharedResource(noteCardId:String, filePath:String, request : ResourceRequest , fileName:String, mimeType: String,
                                              success: suspend (SuccessResponse<ResourceResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Shared note cards are addressed under share/ by card id alone, with no notebook id.
        val endPoint = "share/notecards/${noteCardId}/resources"
        try {
            var jsonString = Json.encodeToString(ResourceRequest.serializer(), request)
            // requireNotNull throws IllegalArgumentException with this message, the same outcome
            // as the explicit throw in the other methods.
            val baseUrl = requireNotNull(
                getBaseUrl(
                    DomainType.BASE,
                    "api/v1/"
                )
            ) { "Base URL cannot be null" }
            val fileReference = FileReference(filePath, false)
            val fileLength = fileReference.length()
            val channel = ChannelProvider(fileLength) { fileReference.readChannel() }
            val response = postUploadDownloadMethod(
                baseUrl + endPoint, HashMap()
            ) {
                setBody(MultiPartFormDataContent(formData {
                // The request JSON is sent as a part named clientDetails, labelled
                // application/json.
                append(
                    "clientDetails",
                    jsonString,
                    Headers.build { append(HttpHeaders.ContentType, ContentType.Application.Json.toString()) })
                // These headers, including the length read above, belong to the file part; the
                // filename is sent as it is given.
                append("file", channel, Headers.build {
                append(HttpHeaders.ContentDisposition, "filename=$fileName")
                append(HttpHeaders.ContentType, mimeType)
                append(HttpHeaders.ContentLength, fileLength.toString())
                })
                }))
            }
            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp
            // The body is parsed inline while the SuccessResponse is built, so if parsing throws,
            // success is never called.
            success(
                SuccessResponse(
                    if (response is DecryptedHttpResponse) {
                        response.getBodyDecrypted<ResourceResponse>()
                    } else {
                        response.body<ResourceResponse>()
                    }, response.status.value, response.headers, response.contentType(),
                    responseTime,true,100)
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    /**
     * Deletes a resource of a note card.
     *
     * @param noteBookId The ID of the notebook containing the note card
     * @param noteCardId The ID of the note card containing the resource
     * @param resourceId The ID of the resource to delete
     * @param success Success callback that returns the deletion status
     * @param error Error callback that returns an ErrorResponse
     */
    public override suspend fun deleteResource(noteBookId: String, noteCardId: String, resourceId: String, success: (suspend (SuccessResponse<ResourceStatusResponse>) -> Unit), error: (suspend (ErrorResponse) -> Unit)) {
        try {
            val url : String = buildString {
                append("notebooks/")
                append(noteBookId)
                append("/notecards/")
                append(noteCardId)
                append("/resources/")
                append(resourceId)
            }
            // The block is empty, so the DELETE carries no body or extra parameters.
            val httpResponse : HttpResponse = deleteMethod(url) {}
            val timeTaken = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Encrypted responses carry their body as decrypted text
            val body : ResourceStatusResponse = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<ResourceStatusResponse>()
            } else {
                httpResponse.body()
            }
            success.invoke(
                SuccessResponse(
                    response = body,
                    status = httpResponse.status.value,
                    headers = httpResponse.headers,
                    contentType = httpResponse.contentType(),
                    timeTaken = timeTaken,
                    true,
                    100,
                )
            )
        }catch (ex : Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }
    /**
     * Downloads an embedded resource from a note card.
     *
     * @param notebookId The ID of the notebook containing the note card and resource
     * @param noteCardId The ID of the note card containing the resource
     * @param resourceId The ID of the resource to download
     * @param isThumbnailImage Whether to download the medium-size thumbnail instead of the resource itself
     * @param success Success callback that returns SuccessResponse<ByteReadChannel>
     * @param error Error callback that returns an ErrorResponse
     */
    public override suspend fun downloadEmbedResource(
        notebookId: String,
        noteCardId: String,
        resourceId: String,
        isThumbnailImage : Boolean,
        success: (suspend (SuccessResponse<ByteReadChannel>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        try {
            // The thumbnail variant appends a literal query string, so the size is always m;
            // otherwise the path is the same.
            val url : String = if (isThumbnailImage) {
                buildString {
                    append("notebooks/")
                    append(notebookId)
                    append("/notecards/")
                    append(noteCardId)
                    append("/resources/")
                    append(resourceId)
                    append("/thumbnail?size=m")
                }
            } else {
                buildString {
                    append("notebooks/")
                    append(notebookId)
                    append("/notecards/")
                    append(noteCardId)
                    append("/resources/")
                    append(resourceId)
                }
            }
            val response = getMethod(url) {}
            // The body channel goes to success through toSuccessBytesResponse instead of being
            // written to a file here.
            response.toSuccessBytesResponse(success)
        } catch (ex : Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    /**
     * Downloads from the UDS domain by posting the request as a raw body, with service and eventId
     * as query parameters.
     */
    override suspend fun downloadFromUDServer(
        service: String,
        eventId: String,
        uDsRequest: UDsRequest,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Every double quote is removed from the encoded request, so {"a":"b"} becomes {a:b}. This
        // runs before the try, so a serialization failure does not reach error.
        val jsonBody = Json.encodeToString(UDsRequest.serializer(), uDsRequest).replace("\"", "")
        try {
            val response = postMethod("download", false, DomainType.UDS) {
                parameter("service", service)
                parameter("eventId", eventId)
                setBody(jsonBody)
            }
            response.toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Downloads a full URL on the UDS domain into a temp file derived from filePath.
     */
    override suspend fun downloadFileFromDocs(
        url: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
        filePath: String
    ) {
        try {
            // The response is written to this generated path rather than to filePath, and
            // receiveFileBytes reports it to success as tempFilePath.
            val actualTempLocation = CommonUtil.generateTempFilePath(filePath)

            val tempSignal = FileReference(actualTempLocation, true)

            println("DOWNLOAD: Using temp file: $actualTempLocation for target: $filePath")

            // The inner catch reports request and streaming failures; the outer catch covers temp
            // path and file reference setup.
            try {
                // The response stays open only while the execute block runs, so receiveFileBytes
                // finishes streaming before execute returns.
                prepareGet(url, domainType = DomainType.UDS, block = {}).execute { response ->
                    response.receiveFileBytes(actualTempLocation, tempSignal, success)
                }
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Downloads a URL on the BASE domain and writes the body straight to filePath, with no temp
     * file in between.
     */
    override suspend fun downloadHtmlUrl(
        url: String,
        filePath: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val tempFile = FileReference(filePath, true)
        try {
            prepareGet(url, domainType = DomainType.BASE, block = {}).execute { response ->
                response.receiveFileBytes(filePath, tempFile, success)
            }
        } catch (e: Exception) {
            // On failure the reference is closed here; on success receiveFileBytes closes it.
            tempFile.close()
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches the activity export of a note card as text.
     */
    override suspend fun downloadResourceActivity(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url = "notebooks/$noteBookId/notecards/$noteCardId/activity/export"
            // ResponseType.STRING asks for a text body, which toSuccessTextResponse hands to
            // success as a String.
            val response = getMethod(url, responseType = ResponseType.STRING) { }
            response.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Downloads a resource from the UDS domain into a temp file derived from filePath, passing the
     * request as quote-stripped JSON in the query.
     */
    override suspend fun downloadResourceFromUDServer(
        url: String,
        service: String,
        resourceId: String,
        filePath: String,
        uDsRequest: UDsRequest,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
             val udsRequestJson = Json.encodeToString(UDsRequest.serializer(), uDsRequest)
            // Uses the same quote stripping as downloadFromUDServer, but the result goes in the
            // json_data query parameter instead of the body.
            val jsonData = udsRequestJson.replace("\"", "")

            // Download into a temporary file first
            val tempFilePath = CommonUtil.generateTempFilePath(filePath)
            val fileReference = FileReference(tempFilePath, true)
            println("DOWNLOAD UDS: [START] Using temp file: $tempFilePath for target: $filePath")
            try {
                // A GET to the caller's full url on the UDS domain, keyed by service_key and
                // resource_key.
                prepareGet(url, domainType = DomainType.UDS) {
                    parameter("json_data", jsonData)
                    parameter("service_key", service)
                    parameter("resource_key", resourceId)
                }.execute { response -> response.receiveFileBytes(tempFilePath, fileReference, success) }
            } catch (e: Exception) {
                // Release the temporary file before reporting the failure
                fileReference.close()
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Downloads a shared note card resource into a temp file derived from filePath.
     */
    override suspend fun downloadSharedResource(
        noteCardId: String,
        resourceId: String,
        filePath: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // downloadSharedResourceFile uses the same path shape with files/ in place of
            // resources/.
            val path = "share/notecards/$noteCardId/resources/$resourceId"
            val networkType = DomainType.BASE
            val baseUrl =
                getBaseUrl(domain = networkType, apiVersion = "api/v1/")
                    ?: throw IllegalArgumentException("Base URL cannot be null")


            val tempFilePath = CommonUtil.generateTempFilePath(filePath)
            val fileReference = FileReference(tempFilePath, true)
            println("DOWNLOAD: Using temp file: $tempFilePath for target: $filePath")

            // Failures of the request are reported here; if reporting itself fails, the outer handler reports again
            try {
                // The full URL is passed together with the BASE domain type, and the body is
                // streamed into the temp file inside execute.
                this@ResourceNetworkImpl.prepareGet(
                    baseUrl + path,
                    domainType = networkType
                ) {}.execute { response ->
                    response.receiveFileBytes(tempFilePath, fileReference, success)
                }
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Downloads a shared note card file into a temp file derived from filePath, the same way
     * downloadSharedResource handles resources.
     */
    override suspend fun downloadSharedResourceFile(
        noteCardId: String,
        resourceId: String,
        filePath: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val path = "share/notecards/${noteCardId}/files/${resourceId}"
            val networkType = DomainType.BASE
            val baseUrl =
                getBaseUrl(domain = networkType, apiVersion = "api/v1/")
                    ?: throw IllegalArgumentException("Base URL cannot be null")

            val tempFilePath = CommonUtil.generateTempFilePath(filePath)
            val fileReference = FileReference(tempFilePath, true)
            println("DOWNLOAD: Using temp file: $tempFilePath for target: $filePath")

            // Failures of the request are reported here; if reporting itself fails, the outer handler reports again
            try {
                this@ResourceNetworkImpl.prepareGet(
                    baseUrl + path,
                    domainType = networkType
                ) {}.execute { response ->
                    response.receiveFileBytes(tempFilePath, fileReference, success)

                }
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches a thumbnail of a shared resource as a byte channel.
     */
    override suspend fun downloadSharedResourceThumbNail(
        noteCardId: String,
        resourceId: String,
        size: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        val url = "share/notecards/$noteCardId/resources/$resourceId/thumbnail"

        try {
            // size is sent as given under the size key, unlike getThumbNail, which splits a
            // key=value string.
            getMethod(url, block = {
                parameter("size", size)
            }).toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e,error)
        }
    }

    /**
     * Fetches an arbitrary URL as a byte channel.
     */
    override suspend fun downloadUrl(
        url: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The url is used as is, through the upload/download client method rather than
            // getMethod.
            getUploadDownloadMethod(url) { }.toSuccessBytesResponse(success)
        }catch (e:Exception){
            NetworkUtil.handleException(e,error)
        }
    }

    override suspend fun getDownloadServerDomain(success: suspend (response : SuccessResponse<UDSResponse>) -> Unit, error: suspend (response: ErrorResponse) -> Unit) {
        try {
            // Fixed path; toSuccessResponse parses the UDSResponse and calls success.
            getMethod("common/uds/downloadserver/domain") { }.toSuccessResponse(success)
        }catch (e:Exception){
            NetworkUtil.handleException(e,error)
        }
    }

    /**
     * Fetches the embed details of one note card.
     */
    override suspend fun getEmbeddedResourcesDetail(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<EmbeddedResourceList>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val path = buildString {
            append("notebooks/")
            append(noteBookId)
            append("/notecards/")
            append(noteCardId)
            append("/embeddetails")
        }
        try {
            val response = getMethod(path) { }
            // Time between sending the request and receiving the response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Parsed with getBodyDecrypted for every response, not only for DecryptedHttpResponse
            // ones.
            val body = response.getBodyDecrypted<EmbeddedResourceList>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getFileResourceDetail(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<ZNResourceDetail>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Files use files/{id}/details, while getResourceDetail uses resources/{id}/details.
        val path = buildString {
            append("notebooks/")
            append(noteBookId)
            append("/notecards/")
            append(noteCardId)
            append("/files/")
            append(resourceId)
            append("/details")
        }
        try {
            val response = getMethod(path) { }
            // Time between sending the request and receiving the response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val body = response.getBodyDecrypted<ZNResourceDetail>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getOcrResource(
        notebookId: String,
        noteCardId: String,
        resourceId: String,
        ocrResourceId: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val httpResponse = getMethod("notebooks/${notebookId}/notecards/${noteCardId}/resources/${resourceId}/ocr/${ocrResourceId}",
                block =  {
                    contentType(ContentType.Any)
                } )
            httpResponse.toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getReUploadResource(
        success: suspend (SuccessResponse<ReUploadResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // A fixed path with no parameters.
            val httpResponse = getMethod("reupload/resources", block = { })
            val timeTaken = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it as is
            val reUploadResourceResponse = httpResponse.getBodyDecrypted<ReUploadResourceResponse>()
            success(
                SuccessResponse(reUploadResourceResponse, httpResponse.status.value, httpResponse.headers, httpResponse.contentType(), timeTaken, true, 100)
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getResourceFromVersion(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        versionId: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Names one stored version of the resource, which is streamed back as a byte channel.
        val path =
            "notebooks/$noteBookId/notecards/$noteCardId/resources/$resourceId/versions/$versionId"
        try {
            val response = getMethod(
                endPoint = path,
                block = {}
            )
            response.toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Function to get shared resource details
     * */
    override suspend fun getSharedResourceDetail(
        resourceId: String,
        success: suspend (SuccessResponse<SharedResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Shared resources are addressed by resource id alone under share/resources.
        val path = "share/resources/$resourceId/details"
        try {
            val response = getMethod(
                endPoint = path, block = {}
            )

            val requestTime = response.requestTime
            val responseTime = response.responseTime
            val duration = responseTime.timestamp - requestTime.timestamp
            val body = response.getBodyDecrypted<SharedResourceResponse>()
            SuccessResponse(
                response = body,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = duration,
                isTransferCompleted = true,
                progress = 100
            ).also {
                success(it)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    

    override suspend fun getThumbNail(notebookId: String, noteCardId: String, resourceId: String, size: String, success: (suspend (SuccessResponse<ByteReadChannel>) -> Unit), error: (suspend (ErrorResponse) -> Unit)) {
        var url = "notebooks/$notebookId/notecards/$noteCardId/resources/$resourceId/thumbnail"
        // For size "size=m" the request gets ?size=m. A string with no "=" is used as both key and
        // value, because substringBefore and substringAfter return the whole input when the
        // delimiter is missing.
        try {
            // size is given as "key=value" and sent as a query parameter
            val response = getMethod(url, block = {
                parameter(size.substringBefore("="), size.substringAfter("="))
            })
            response.toSuccessBytesResponse(success)
        }catch (e:Exception ){
            NetworkUtil.handleException(e,error)
        }
        
    }
    

    override suspend fun initializeEncryptionIfNeeded() {
        // Delegates to the base class, with no try, so its exceptions reach the caller directly.
        initializeEncryptionIfNeed()
    }

    /**
     * Uploads a file to the upload server with headers taken from an earlier UploadIdResponse.
     * Each optional field of that response adds its header only when it is non-null.
     */
    suspend fun tempUploadimportFileFromUS(uploadIdResponse: UploadIdResponse, uploadResourceRequest: UploadResourceRequest, success: (suspend (SuccessResponse<UploadIdResponse>) -> Unit), error: (suspend (ErrorResponse) -> Unit)) {
        // attachmentPath must be non-null. This line and the header setup run before the try, so a
        // null path or an unparsable content type escapes as an exception instead of reaching
        // error.
        val path= FileReference(uploadResourceRequest.attachmentPath!!,false)
        var headers:MutableMap<String,String> = HashMap()
        headers["x-filename"] = uploadResourceRequest.fileName
        uploadIdResponse.xParentId?.let {
            headers["x-parent_id"] = it
        }
        uploadIdResponse.xNotifyTo?.let {
            headers["x-notify-to"] = it
        }
        uploadIdResponse.uploadId?.let {
            headers["upload-id"] = it
        }
        headers["x-override-name-exist"]="false"
        headers["x-streammode"]="1"
        uploadIdResponse.xService?.let {
            headers["x-service"] = it
        }
        uploadIdResponse.xCliMsg?.let {
            headers["x-cli-msg"] = it
        }
        headers["Connection"] = "Keep-Alive"
        headers["charset"] = "UTF-8"
        // The x-content_type header prefers xContentType when it is set, so mimeType image/png
        // with xContentType application/pdf sends application/pdf. The chosen value is parsed and
        // rendered again by ContentType.
        var mimeTypes = uploadResourceRequest.mimeType
        uploadResourceRequest.xContentType?.let{
            mimeTypes = it
        }
        headers["x-content_type"] = ContentType.parse(mimeTypes).toString()
        headers["x-resource_type"]= uploadResourceRequest.resourceType
        headers["x-assured-response"] = java.lang.String.valueOf(uploadResourceRequest.assureResponse)
        headers["X-PLATFORM"]= "Android"
        headers["x-import-type"] = uploadResourceRequest.resourceType
        try {
            // Streams the attachment file as the upload body
            val requestBody = object : OutgoingContent.WriteChannelContent() {
                // The body itself is labelled with mimeType, not with the xContentType override.
                override val contentType: ContentType = ContentType.parse(uploadResourceRequest.mimeType)

                override suspend fun writeTo(channel: ByteWriteChannel) {
                    // The whole file is read into one byte array and written in a single call.
                    val bytes = path.readBytes()
                    channel.writeFully(bytes, 0, bytes.size)
                }
            }
            // uploadUrl must be non-null; inside the try, a null is reported through error. A
            // STRING response is requested for handleUdsUploadResponse.
            val response = postUploadDownloadMethod(uploadIdResponse.uploadUrl!!,headers,ResponseType.STRING, block = {
                setBody(requestBody)
            })
            // handleUdsUploadResponse receives the response, the UploadIdResponse and both
            // callbacks, and this method calls neither callback itself on this path.
            response.handleUdsUploadResponse(uploadIdResponse,success,error)
        }catch (e:Exception){
            NetworkUtil.handleException(e,error)
        }

    }

    // OCR resource methods

    override suspend fun updateOcrResource(
        notebookId: String,
        noteCardId: String,
        resourceId: String,
        ocrResourceId: String,
        ocrResourceRequest: OcrResourceRequest,
        attachment: String,
        fileName: String,
        success: suspend (SuccessResponse<OcrResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val urlPath = "notebooks/$notebookId/notecards/$noteCardId/resources/$resourceId/ocr/$ocrResourceId"
        try {
            val ocrResourceRequestJson = Json.encodeToString(ocrResourceRequest)
            // A null base URL becomes an IllegalArgumentException, which is reported through
            // error.
            val road = getBaseUrl(DomainType.BASE, "api/v1/") ?: throw IllegalArgumentException("Base URL cannot be null")
            val reference = FileReference(attachment, false)
            val fileLength: Long = reference.length()
            // A lambda rather than a channel, so each body write gets a new channel from
            // updateOcrResourceChannel.
            val readChannel = { updateOcrResourceChannel(reference) }
            val channelProvider = ChannelProvider(fileLength, readChannel)
            val strSubPath = road + urlPath
            val hashMap = HashMap<String, String>()

            // This is a PUT whose form uses the JSONString and attachment part names, and fileName
            // is passed as the recordID that names the attachment.
            val response = putUploadDownloadMethod(strSubPath, hashMap) {
                updateOcrResourceRequest(this, ocrResourceRequestJson, channelProvider, fileName)
            }
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            val body: OcrResourceResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<OcrResourceResponse>()
            } else {
                response.body()
            }

            val responseObj = SuccessResponse<OcrResourceResponse>(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                timeTaken,
                true,
                100
            )
            success(responseObj)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Uploads a file to the docs service through the upload server, using headers from the
     * UploadIdResponse.
     */
    override suspend fun uploadFileToDocsUsingUS(
        uploadIdResponse: UploadIdResponse,
        uploadResourceRequest: UploadResourceRequest,
        success: suspend (SuccessResponse<UploadIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Unlike uploadFileUsingUS, this adds x-uploadto and x-folderid and sends no x-parent_id,
        // content-type, resource-type, assured-response or platform headers.
        val headers = HashMap<String, String>()
        headers["x-filename"] = uploadResourceRequest.fileName
        uploadIdResponse.xNotifyTo?.let { headers["x-notify-to"] = it }
        uploadIdResponse.uploadId?.let { headers["upload-id"] = it }
        headers["x-streammode"] = "1"
        uploadIdResponse.xService?.let { headers["x-service"] = it }
        uploadIdResponse.xUploadTo?.let { headers["x-uploadto"] = it }
        uploadIdResponse.xFolderId?.let { headers["x-folderid"] = it }
        uploadIdResponse.xCliMsg?.let { headers["x-cli-msg"] = it }
        headers["Connection"] = "Keep-Alive"
        headers["charset"] = "UTF-8"
        try {
            val reference = FileReference(uploadResourceRequest.attachmentPath!!, false)
            val requestBody = object : OutgoingContent.WriteChannelContent() {
                override val contentType: ContentType
                    get() = ContentType.Application.OctetStream
                // Declaring contentLength from the file lets the request carry a fixed length
                // instead of an unknown one.
                override val contentLength: Long
                    get() = reference.length()

                // Write the file directly to the channel instead of reading it into one ByteArray first
                override suspend fun writeTo(channel: ByteWriteChannel) {
                    // A missing file is found only when the body is written, as a
                    // FileNotFoundException thrown from the send, which the generic catch reports
                    // through error.
                    val fileInputStream = File(reference.getPath()).takeIf { it.exists() }?.inputStream()
                        ?: throw FileNotFoundException("Cannot open file: ${reference.getPath()}")

                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var bytesRead: Int
                    // Copies in DEFAULT_BUFFER_SIZE chunks, flushing after each one, until read
                    // returns -1 at end of file. With 8,192-byte chunks, a 20,000-byte file goes
                    // out as 8,192, 8,192 and 3,616 bytes.
                    while (fileInputStream.read(buffer).also { bytesRead = it } > 0) {
                        channel.writeFully(buffer, 0, bytesRead)
                        channel.flush()
                    }
                }
            }
            val response = postUploadDownloadMethod(uploadIdResponse.uploadUrl!!, headers) {
                setBody(requestBody)
            }
            // toResponse turns the HTTP response into the SuccessResponse passed to success.
            success(response.toResponse<UploadIdResponse>())
        } catch (e: NoTransformationFoundException) {
            // The upload went through but its response body could not be read, so report the known upload details
            success(SuccessResponse(uploadIdResponse, isTransferCompleted = true, progress = 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Uploads a file to the upload server with headers from the UploadIdResponse. The body is an
     * UploadFileUsingRequestBody over the file and the request.
     */
    override suspend fun uploadFileUsingUS(
        uploadIdResponse: UploadIdResponse,
        uploadResourceRequest: UploadResourceRequest,
        success: suspend (SuccessResponse<UploadIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Runs before the try, so a null attachmentPath throws to the caller rather than reaching
        // error. The same holds for ContentType.parse below.
        val filePath = uploadResourceRequest.attachmentPath!!
        val mediaFile = FileReference(filePath, false)

        val headers = mutableMapOf<String, String>()
        headers["x-filename"] = uploadResourceRequest.fileName
        uploadIdResponse.xParentId?.let { headers["x-parent_id"] = it }
        uploadIdResponse.xNotifyTo?.let { headers["x-notify-to"] = it }
        uploadIdResponse.uploadId?.let { headers["upload-id"] = it }
        headers["x-override-name-exist"] = "false"
        headers["x-streammode"] = "1"
        uploadIdResponse.xService?.let { headers["x-service"] = it }
        uploadIdResponse.xCliMsg?.let { headers["x-cli-msg"] = it }
        headers["Connection"] = "Keep-Alive"
        headers["charset"] = "UTF-8"

        // Determine the content type parameter passed to the UDS endpoint
        val contentType = uploadResourceRequest.xContentType ?: uploadResourceRequest.mimeType

        headers["x-content_type"] = ContentType.parse(contentType).toString()
        headers["x-resource_type"] = uploadResourceRequest.resourceType
        headers["x-assured-response"] = uploadResourceRequest.assureResponse.toString()

        headers["X-PLATFORM"] = "Android"
        headers["x-import-type"] = uploadResourceRequest.resourceType

        try {

            val requestBody = UploadFileUsingRequestBody(mediaFile, uploadResourceRequest)
            val response =
                postUploadDownloadMethod(
                    uploadIdResponse.uploadUrl!!,
                    headers,
                    ResponseType.STRING
                ) { setBody(requestBody) }

            // The response is handled the same way as in tempUploadimportFileFromUS.
            response.handleUdsUploadResponse(uploadIdResponse, success, error)

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Requests an upload id and decodes the UploadIdResponse that the upload methods above depend
     * on.
     */
    override suspend fun uploadId(
        uploadIdRequest: UploadIdRequest,
        success: suspend (SuccessResponse<UploadIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Encoded before the try, and the JSON string is posted as the raw body to uds/uploadid.
        val requestBody = Json.encodeToString(uploadIdRequest)
        try {
            val httpResp = postMethod("uds/uploadid") { setBody(requestBody) }

            val computedDuration = httpResp.responseTime.timestamp - httpResp.requestTime.timestamp

            val response: UploadIdResponse = if (httpResp is DecryptedHttpResponse) {
                val decryptedBody =
                    httpResp.getDecryptedBodyAsText()
                try {
                    // The decrypted text is decoded with a Json copy that ignores unknown keys.
                    Json(Json.Default) { ignoreUnknownKeys = true }.decodeFromString(decryptedBody)
                } catch (e: Exception) {
                    // A decode error is rethrown as IllegalArgumentException naming
                    // UploadIdResponse, and the outer catch passes it to error.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${UploadIdResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                httpResp.call.body()
            }

            success(
                SuccessResponse(
                    response,
                    httpResp.status.value,
                    httpResp.headers,
                    httpResp.contentType(),
                    computedDuration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Uploads a resource file with the upload headers and reports the parsed result or the error to the callers.
    override suspend fun uploadResourceUsingUS(
        url: String,
        attachment: String,
        mimeType: String,
        streamMode: String,
        service: String,
        fileName: String,
        uploadId: String,
        parentId: String,
        connection: String,
        charset: String,
        zuid: String,
        deviceId: String,
        resourceType: String,
        assureResponse: Boolean,
        success: suspend (SuccessResponse<UploadResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Every header comes straight from an argument, with no null checks or parsing;
        // assureResponse becomes "true" or "false".
        val headerMap = HashMap<String, String>()
        headerMap["x-content_type"] = mimeType
        headerMap["x-streammode"] = streamMode
        headerMap["x-service"] = service
        headerMap["x-filename"] = fileName
        headerMap["upload-id"] = uploadId
        headerMap["x-parentid"] = parentId
        headerMap["Connection"] = connection
        headerMap["charset"] = charset
        headerMap["author-zuid"] = zuid
        headerMap["x-deviceid"] = deviceId
        headerMap["x-resource_type"] = resourceType
        headerMap["x-assured-response"] = assureResponse.toString()
        try {
            val uploadFile = FileReference(attachment, false)
            val requestBody = object : OutgoingContent.WriteChannelContent() {
                // ContentType.parse runs when the body object is created, inside the try, so a
                // malformed mimeType is reported through error.
                override val contentType: ContentType = ContentType.parse(mimeType)

                override suspend fun writeTo(channel: ByteWriteChannel) {
                    // The file is written into the request channel by FileReference.upload.
                    uploadFile.upload(channel)
                }
            }
            val response = postUploadDownloadMethod(url, headerMap) {
                setBody(requestBody)
            }

            // Time between sending the request and receiving the response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            val objResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<UploadResourceResponse>()
            } else {
                response.body<UploadResourceResponse>()
            }

            val successResponse = SuccessResponse<UploadResourceResponse>(
                objResponse,
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            success(successResponse)

        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * success and error are receiver lambdas, so the built SuccessResponse is passed as this
     * through run.
     */
    override suspend fun getResourceDetail(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        success: suspend SuccessResponse<ZNResourceDetail>.() -> Unit,
        error: suspend ErrorResponse.() -> Unit
    ) {
        try {
            val pathSb = buildString {
                append("notebooks/")
                append(noteBookId)
                append("/notecards/")
                append(noteCardId)
            }
            // Notebook nb, card nc and resource r give
            // notebooks/nb/notecards/nc/resources/r/details.
            val resPath = pathSb + "/resources/" + resourceId + "/details"
            val response = getMethod(resPath) { }
            SuccessResponse(
                response.getBodyDecrypted<ZNResourceDetail>(),
                response.status.value,
                response.headers,
                response.contentType(),
                response.responseTime.timestamp - response.requestTime.timestamp,
                true,
                100
            ).run { success.invoke(this) }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getResource(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        filePath: String,
        success: suspend SuccessResponse<ByteReadChannel>.() -> Unit,
        error: suspend ErrorResponse.() -> Unit
    ) {
        try {
            val pathSb = buildString {
                append("notebooks/")
                append(noteBookId)
                append("/notecards/")
                append(noteCardId)
            }
            // The same path without /details addresses the resource content itself.
            val resPath = pathSb + "/resources/" + resourceId
            val type = DomainType.BASE
            val baseUrl = getBaseUrl(type, "api/v1/")
                ?: throw IllegalArgumentException("Base URL cannot be null")

            // The download is written to a temporary file derived from the target path
            val tempFilePath = CommonUtil.generateTempFilePath(filePath)
            // The temp path is handed to success alongside the channel so the caller writes the
            // stream to the temp file rather than to filePath.
            val fileReference = FileReference(tempFilePath, true)
            println("DOWNLOAD: Using temp file: $tempFilePath for target: $filePath")

            try {
                val statement = prepareGet(baseUrl + resPath, domainType = type) { }
                // The bodyAsChannel channel can only be read inside execute, so success must
                // finish consuming it before it returns. The response also carries tempFilePath
                // and contentLength, which is null when the server sends no Content-Length.
                statement.execute { response ->
                    SuccessResponse(
                        response.bodyAsChannel(),
                        response.status.value,
                        response.headers,
                        response.contentType(),
                        response.responseTime.timestamp - response.requestTime.timestamp,
                        true,
                        100,
                        tempFilePath,
                        response.contentLength()
                    ).run { success.invoke(this) }
                }
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}

// Streams the response body into the target file, releases the file reference and reports success.
private suspend fun HttpResponse.receiveFileBytes(
    targetFile: String,
    tempSignal: FileReference,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    // The body is taken as a raw channel, so the file is written as the data streams in rather
    // than after buffering it all.
    val channel: ByteReadChannel = this.body()
    try {
        // copyAndClose drains the body into the file and closes the file's write channel when
        // done.
        channel.copyAndClose(File(targetFile).writeChannel())
        // The reference is closed only after a complete copy; success runs after this.
        tempSignal.close()
        // The channel passed on is already drained, and the bytes are in targetFile, which is
        // named by tempFilePath.
        val responseBytesString = SuccessResponse(
            headers = this.headers,
            status = this.status.value,
            response = channel,
            isTransferCompleted = true,
            progress = 100,
            tempFilePath = targetFile
        )
        success(responseBytesString)
    } finally {
        // Cancelling in finally releases the response body whether the copy succeeded or threw.
        channel.cancel()
    }
}
