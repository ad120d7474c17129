package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.handleUdsUploadResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

import java.util.HashMap

/**
 * Each request reports its outcome through the success or error callback rather than by throwing.
 */
class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository{
    

    override suspend fun getThumbNail(notebookId: String, noteCardId: String, resourceId: String, size: String, success: (suspend (SuccessResponse<ByteReadChannel>) -> Unit), error: (suspend (ErrorResponse) -> Unit)) {
        var url = "notebooks/$notebookId/notecards/$noteCardId/resources/$resourceId/thumbnail"
        try {
            // size is given as "key=value" and sent as a query parameter
            val response = getMethod(url, callback = {
                parameter(size.substringBefore("="), size.substringAfter("="))
            }) as HttpResponse
            response.toSuccessBytesResponse(success)
        }catch (e:Exception ){
            NetworkUtil.handleException(e,error)
        }
        
    }
    

    override suspend fun initializeEncryptionIfNeeded() {
        initializeEncryptionIfNeed()
    }

    suspend fun tempUploadimportFileFromUS(uploadIdResponse: UploadIdResponse, uploadResourceRequest: UploadResourceRequest, success: (suspend (SuccessResponse<UploadIdResponse>) -> Unit), error: (suspend (ErrorResponse) -> Unit)) {
        val path= FileReference(uploadResourceRequest.attachmentPath!!,false)
        var headers:MutableMap<String,String> = HashMap()
        headers["x-filename"] = uploadResourceRequest.fileName
        uploadIdResponse.xParentId?.let {
            headers["x-parent_id"] = it
        }
        uploadIdResponse.xNotifyTo?.let {
            headers["x-notify-to"] = it
        }
        // Optional upload fields become headers only when non-null, so absent values are left out
        // rather than sent empty.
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
        var mimeTypes = uploadResourceRequest.mimeType
        // xContentType, when present, overrides mimeType for the x-content_type header only; the
        // body's own content type below still uses mimeType.
        uploadResourceRequest.xContentType?.let{
            mimeTypes = it
        }
        // ContentType.parse throws on a malformed type, and since this line runs before the try
        // block that exception reaches the caller instead of the error callback.
        headers["x-content_type"] = ContentType.parse(mimeTypes).toString()
        headers["x-resource_type"]= uploadResourceRequest.resourceType
        headers["x-assured-response"] = java.lang.String.valueOf(uploadResourceRequest.assureResponse)
        headers["X-PLATFORM"]= "Android"
        // x-import-type and x-resource_type both carry resourceType.
        headers["x-import-type"] = uploadResourceRequest.resourceType
        try {
            // Streams the attachment file as the upload body
            val requestBody = object : OutgoingContent.WriteChannelContent() {
                override val contentType: ContentType = ContentType.parse(uploadResourceRequest.mimeType)

                override suspend fun writeTo(channel: ByteWriteChannel) {
                    // The whole file is read into memory inside writeTo, so reading happens when
                    // the body is sent, not when it is built, and large attachments are held in
                    // full.
                    val bytes = path.readBytes()
                    channel.writeFully(bytes, 0, bytes.size)
                }
            }
            // uploadUrl and attachmentPath are asserted non-null, so a request without them fails
            // here; the NullPointerException is caught below and goes to error like any network
            // failure.
            val response = postUploadDownloadMethod(uploadIdResponse.uploadUrl!!,headers,ResponseType.STRING, callback = {
                setBody(requestBody)
            }) as HttpResponse
            response.handleUdsUploadResponse(uploadIdResponse,success,error)
        }catch (e:Exception){
            NetworkUtil.handleException(e,error)
        }

    }
    
}
