package com.zoho.notebook_api_kit.network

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

// Request, form and parameter builders used by the resource calls.
class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {

    private fun createSharedResourceFormData(
        JSONString: String,
        attachment: ChannelProvider,
        fileType: String,
        fileName: String,
        builder: FormBuilder
    ) {
        // The JSON metadata goes first, ahead of the file part, so a server that reads parts in
        // order sees it before the attachment stream.
        builder.append(key = "JSONString", value = JSONString)

        builder.append(
            key = "attachment",
            value = attachment,
            headers = Headers.build {
                append(name = HttpHeaders.ContentType, value = fileType)
                // The file name is inserted unquoted, so a name holding a space, semicolon or
                // quote may be split or misread when the header is parsed.
                append(name = HttpHeaders.ContentDisposition, value = "filename=$fileName")
            }
        )
    }

    private fun deleteResourceRequest(builder: HttpRequestBuilder) {
    }

    private fun downloadEmbedResourceRequest(
        builder: HttpRequestBuilder,
        downloadProgressListener: (ByteReadChannel?, HttpProgressStatus) -> Unit
    ) {
        // ByteReadChannel.Empty is only the initial value handed to the listener; the real
        // response channel is expected to replace it as the download progresses.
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
    /**
     * The urlBuilder argument is never touched; all three values become query parameters on the
     * request itself, so they appear in the URL, not in a body.
     */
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
        downloadProgressListener: (ByteReadChannel?, HttpProgressStatus) -> Unit
    ) {
        // The size value is passed through as given; an empty string still adds an empty size
        // parameter.
        builder.parameter(key = "size", value = (size))
        builder.onDownloadExtension(ByteReadChannel.Empty, downloadProgressListener)
    }

    private fun downloadUrlRequest(builder: HttpRequestBuilder) {
    }

    private fun downloadHtmlUrlRequest(builder: HttpRequestBuilder) {
        // The built Parameters object is discarded, so nothing from this block reaches the
        // request.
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
        downloadProgressListener: (ByteReadChannel?, HttpProgressStatus) -> Unit
    ) {
        // The Content-Type set here is not the one sent: setBody with a MultiPartFormDataContent
        // makes the body carry its own multipart/form-data type with a boundary, and Ktor takes
        // the content type from the body.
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
        // The same three keys used as query parameters in the UD server download go here as form
        // fields in the body instead.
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
        downloadProgressListener: (ByteReadChannel?, HttpProgressStatus) -> Unit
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
        downloadProgressListener: (ByteReadChannel?, HttpProgressStatus) -> Unit
    ) {
        builder.onDownloadExtension(ByteReadChannel.Empty, downloadProgressListener)
    }

    private fun getSharedResourceDetailRequest(builder: HttpRequestBuilder) {
    }

    private fun getThumbNailRequest(
        builder: HttpRequestBuilder,
        size: String,
        downloadProgressListener: (ByteReadChannel?, HttpProgressStatus) -> Unit
    ) {
        builder.parameter(key = "size", value = (size))
        builder.onDownloadExtension(ByteReadChannel.Empty, downloadProgressListener)
    }

    private fun updateOcrResourceRequest(
        builder: HttpRequestBuilder,
        jsonString: String,
        attachment: ChannelProvider,
        recordID: String
    ) {
        // Unlike the UD server calls, no content type is forced here, so the multipart type from
        // the body is the one sent.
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
     * Each call opens a new channel on the file; a channel can be read only once, so a retry needs
     * a fresh one.
     */
    private fun updateOcrResourceChannel(file: FileReference): ByteReadChannel {
        return file.readChannel()
    }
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
                // The part is always labelled text/html, whatever the attachment holds.
                append(name = HttpHeaders.ContentType, value = "text/html")
                // This header is given a full form-data disposition with the part name and a
                // quoted filename, unlike the shared upload, which sends only an unquoted
                // filename.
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
        uploadProgressListener: (UploadIdResponse?, HttpProgressStatus) -> Unit
    ) {
        builder.setBody(body)
        // A fresh, empty UploadIdResponse seeds the listener; a null body leaves the request with
        // no body content.
        builder.onUploadExtension(UploadIdResponse(), uploadProgressListener)
    }

    private fun uploadFileToDocsUsingUSRequest(
        builder: HttpRequestBuilder,
        body: OutgoingContent?,
        uploadProgressListener: (UploadIdResponse?, HttpProgressStatus) -> Unit
    ) {
        builder.setBody(body)
        builder.onUploadExtension(UploadIdResponse(), uploadProgressListener)
    }

    private fun uploadFileUsingUSRequest(
        builder: HttpRequestBuilder,
        body: OutgoingContent?,
        uploadProgressListener: (UploadIdResponse?, HttpProgressStatus) -> Unit
    ) {
        builder.setBody(body)
        builder.onUploadExtension(UploadIdResponse(), uploadProgressListener)
    }

    private fun uploadIdRequest(
        builder: HttpRequestBuilder,
        notestoreUrl: String
    ) {
        // The content type set here is overridden by the multipart body set below, which carries
        // its own multipart/form-data type and boundary.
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
        // The notestore URL is sent under the JSONString key, which is the field name the upload
        // id call reads it from.
        builder.append(key = "JSONString", value = notestoreUrl)
    }
}
