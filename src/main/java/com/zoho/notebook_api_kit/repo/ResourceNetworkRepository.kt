/*
 * Declares the network contract for note resources: reading, creating, copying and deleting
 * attachments, downloading files, thumbnails, OCR and shared resources, and uploading files
 * through an upload id. Every member except initializeEncryptionIfNeeded is a suspend function
 * that returns Unit and hands its outcome to a success callback holding a typed SuccessResponse,
 * or to an error callback holding an ErrorResponse. Almost every error callback defaults to an
 * empty lambda, so a caller that leaves it out is not told of failures. Downloads give the success
 * callback a ByteReadChannel, which it reads as a stream instead of receiving a finished value.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.OcrResourceRequest
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EmbeddedResourceList
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.FileRequest
import com.zoho.notebook_api_kit.response.FileResponse
import com.zoho.notebook_api_kit.response.OcrResourceResponse
import com.zoho.notebook_api_kit.response.ReUploadResourceResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.notebook_api_kit.response.ResourceStatusResponse
import com.zoho.notebook_api_kit.response.SharedResourceResponse
import com.zoho.notebook_api_kit.response.UDSResponse
import com.zoho.notebook_api_kit.response.UploadIdRequest
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.notebook_api_kit.response.UploadResourceResponse
import com.zoho.notebook_api_kit.response.ZNResourceDetail

import io.ktor.utils.io.ByteReadChannel

/**
 * Callers depend only on these signatures, so changing any parameter list means changing every
 * implementation and every call site together.
 */
interface ResourceNetworkRepository {

    /**
     * The resource is addressed by notebook, note card and resource ids together; the caller also
     * passes a filePath, and the content reaches the success callback as a ByteReadChannel.
     */
    suspend fun getResource(noteBookId:String, noteCardId: String, resourceId:String, filePath: String, success: suspend (SuccessResponse<ByteReadChannel>) -> Unit, error: suspend (ErrorResponse) -> Unit = {})

    suspend fun downloadResourceFromUDServer(url: String, service: String, resourceId:String, filePath: String, uDsRequest: UDsRequest, success: suspend (SuccessResponse<ByteReadChannel>) -> Unit, error: suspend (ErrorResponse) -> Unit = {})

    suspend fun getEmbeddedResourcesDetail(noteBookId:String, noteCardId: String, success: suspend (SuccessResponse<EmbeddedResourceList>) -> Unit, error: suspend (ErrorResponse) -> Unit = {})

    /**
     * attachment is a plain String passed next to fileName and mimeType, while the ResourceRequest
     * carries the request body for the new resource.
     */
    suspend fun createResource(noteBookId:String, noteCardId: String, attachment: String, createResource: ResourceRequest, fileName: String, mimeType: String, success: suspend (SuccessResponse<ResourceResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit = {})

    suspend fun deleteResource(noteBookId: String,noteCardId: String,resourceId: String,success: suspend (SuccessResponse<ResourceStatusResponse>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    suspend fun downloadResourceActivity(noteBookId:String, noteCardId: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit = {})

    /**
     * Only the source notebook id is passed, so the target card is named by targetedNoteCardId
     * alone; the copy is reported as a ResourceResponse, the same type createResource returns.
     */
    suspend fun copyResource(noteBookId:String, noteCardId: String,resourceId:String,targetedNoteCardId: String,success: suspend (SuccessResponse<ResourceResponse>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    suspend fun getDownloadServerDomain(success: suspend (SuccessResponse<UDSResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit = {})



    suspend fun getSharedResourceDetail(resourceId: String,success: suspend (SuccessResponse<SharedResourceResponse>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    suspend fun downloadUrl(url:String,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    suspend fun downloadFromUDServer(service: String,eventId: String,uDsRequest: UDsRequest,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    /**
     * filePath comes after the defaulted error callback, so a call cannot end in trailing-lambda
     * form; callers pass filePath by name or give error explicitly.
     */
    suspend fun downloadFileFromDocs(url:String,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {},filePath:String)


    /**
     * The UploadIdResponse delivered here is the type that uploadFileUsingUS and
     * uploadFileToDocsUsingUS require, so this call has to succeed before either of them, unless
     * the caller already holds such a response.
     */
    suspend fun  uploadId(uploadIdRequest: UploadIdRequest,success:suspend(SuccessResponse<UploadIdResponse>) ->Unit,error:suspend(ErrorResponse) ->Unit={})

    suspend fun  downloadHtmlUrl(url:String,filePath:String,success:suspend(SuccessResponse<ByteReadChannel>) ->Unit,error:suspend(ErrorResponse) ->Unit={})

    suspend fun getFileResourceDetail(noteBookId:String,noteCardId: String,resourceId: String,success: suspend (SuccessResponse<ZNResourceDetail>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})


    suspend fun createFiles(notebookId: String,noteCardId: String,fileRequest: FileRequest,attachment: String,mimeType: String,success: suspend (SuccessResponse<FileResponse>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    suspend fun downloadSharedResourceFile(noteCardId: String,resourceId: String,filePath: String,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})


    suspend fun createSharedResource(noteCardId: String,filePath: String,createResource: ResourceRequest,fileName: String,mimeType: String,success: suspend (SuccessResponse<ResourceResponse>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    suspend fun downloadSharedResource(noteCardId: String,resourceId: String,filePath: String,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    /**
     * The isThumbnailImage flag is the only input that separates the two download forms; the ids
     * match those of getResource, but no filePath is taken.
     */
    suspend fun downloadEmbedResource(notebookId: String,noteCardId: String,resourceId: String,isThumbnailImage:Boolean,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    suspend fun getResourceDetail(noteBookId:String, noteCardId: String, resourceId:String, success: suspend (SuccessResponse<ZNResourceDetail>) -> Unit, error: suspend (ErrorResponse) -> Unit = {})


    suspend fun createOcrResource(notebookId: String,noteCardId: String,resourceId: String,createOcrResource: OcrResourceRequest,attachment: String, fileName: String,success: suspend (SuccessResponse<OcrResourceResponse>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})


    /**
     * Unlike createOcrResource and updateOcrResource, which return an OcrResourceResponse, this
     * call returns the raw content as a ByteReadChannel.
     */
    suspend fun getOcrResource(notebookId: String,noteCardId: String,resourceId: String,ocrResourceId: String,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    suspend fun updateOcrResource(notebookId: String,noteCardId: String,resourceId: String,ocrResourceId: String,ocrResourceRequest: OcrResourceRequest,attachment: String,fileName: String,success: suspend (SuccessResponse<OcrResourceResponse>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    /**
     * size is a String, not a number, so its format is up to the caller and the implementation;
     * the same holds for getThumbNail.
     */
    suspend fun downloadSharedResourceThumbNail(noteCardId: String,resourceId: String,size: String,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    suspend fun getThumbNail(notebookId: String,noteCardId: String,resourceId: String,size: String,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    /**
     * Of the fourteen values before the callbacks, thirteen are Strings, so swapping two of them
     * still compiles; named arguments prevent such silent mix-ups.
     */
    suspend fun uploadResourceUsingUS(url:String,attachment:String,mimeType:String,streamMode:String,service:String,fileName:String,uploadId:String,parentId:String,connection:String,charset:String,zuid:String,deviceId:String,resourceType:String,assureResponse:Boolean,success: suspend (SuccessResponse<UploadResourceResponse>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    /**
     * This is the only member with no callbacks and no parameters, so its outcome cannot reach a
     * success or error callback.
     */
    suspend fun initializeEncryptionIfNeeded()

    /**
     * Both upload variants take the UploadIdResponse from uploadId along with an
     * UploadResourceRequest, and both report an UploadIdResponse instead of an
     * UploadResourceResponse.
     */
    suspend fun uploadFileUsingUS(uploadIdResponse: UploadIdResponse,uploadResourceRequest: UploadResourceRequest,success:suspend(SuccessResponse<UploadIdResponse>) ->Unit,error:suspend(ErrorResponse) ->Unit={})

    suspend fun uploadFileToDocsUsingUS(uploadIdResponse: UploadIdResponse,uploadResourceRequest: UploadResourceRequest,success:suspend(SuccessResponse<UploadIdResponse>) ->Unit,error:suspend(ErrorResponse) ->Unit={})

    /**
     * versionId selects a stored version of the resource, and its content is delivered as a
     * ByteReadChannel.
     */
    suspend fun getResourceFromVersion(noteBookId: String,noteCardId: String,resourceId: String,versionId: String,success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})

    /**
     * This call takes no identifiers, only the two callbacks.
     */
    suspend fun getReUploadResource(
        success: suspend (SuccessResponse<ReUploadResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

}
