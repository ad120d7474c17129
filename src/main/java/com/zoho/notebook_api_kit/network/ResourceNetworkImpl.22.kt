/*
 * Sends resource and file uploads as multipart POST requests and returns the parsed response
 * directly, with no success or error callbacks. Each method builds its URL from BuildConfig base
 * and endpoint values with buildUrl. It then fills a form whose JSONString part carries the
 * metadata; apart from copyResource, the form also has an attachment part streamed from a
 * FileReference. The HttpResponse goes to handleApiResponse or handleUploadApiException from
 * BaseApiHelper. Methods that take a change callback register it with onUploadExtension inside the
 * request block, so it is in place before the body is sent.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.BuildConfig
import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.FileRequest
import com.zoho.notebook_api_kit.response.FileResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

// Network implementation of the resource API. The helpers below build the
// multipart bodies and upload progress hooks for copy, create and shared
// resource requests.
internal class ResourceNetworkImpl(
    httpClient: HttpClient, private val znApiConfig: ZNApiConfig
) : BaseApiHelper(
    znApiConfig = znApiConfig, client = httpClient
), ResourceNetworkRepository {

    /**
     * Copies a resource into another note card. The source resource id replaces the PATH_RID
     * placeholder in the copy endpoint, and the target card id travels only in the JSONString form
     * part.
     */
    override suspend fun copyResource(
        headers: Map<String, String>,
        resourceId: String,
        notecardId: String
    ): ResourceResponse {
        // The caller's headers are passed on unchanged, and postMethod is used, so no upload
        // progress hook is attached here.
        val httpResponse = postMethod(
            buildUrl(
                BuildConfig.RESOURCE_API_URL,
                BuildConfig.RESOURCE_API_ENDPOINT_COPY.replace(
                    PATH_RID, resourceId
                )
            ),
            headers
        ) {
            // The body is multipart even though it holds only the single JSONString field.
            setBody(MultiPartFormDataContent(
                formData {
                    // The JSON is built by string interpolation, so notecardId "n1" gives
                    // {"to_notecard_id":"n1"}.
                    append(
                        key = "JSONString",
                        value = "{\"to_notecard_id\":\"$notecardId\"}"
                    )
                }
            ))
        }
        // The response is parsed as ResourceResponse under ApiOperation.RESOURCE, the same path
        // createOcrResource uses.
        return handleApiResponse(
            apiOperation = ApiOperation.RESOURCE,
            httpResponse = httpResponse
        )
    }

    /**
     * Uploads a file to the file service. The sub-path under the file account endpoint comes from
     * apiRequest.url, and the metadata JSON comes from apiRequest.jsonData, encoded once before
     * the request is built.
     */
    override suspend fun createFiles(
        reference: FileReference,
        fileRequest: FileRequest,
        apiRequest: ApiRequest,
        change: (read: Long, total: Long) -> Unit
    ): FileResponse {
        val jsonString = Json.encodeToString(apiRequest.jsonData)
        // ChannelProvider runs its block when the body is written, so the file is opened as a new
        // read channel at send time. No size is passed, so the part's length is left unknown.
        val channelProvider = ChannelProvider { reference.readChannel() }
        val response = postUploadDownloadMethod(
            buildUrl(
                appBaseUrl = BuildConfig.FILE_BASE_URL,
                endPoint = BuildConfig.FILE_ACCOUNT_ENDPOINT + apiRequest.url
            )
        ) {
            setBody(
                MultiPartFormDataContent(
                    formData(
                        {
                            append(
                                "JSONString",
                                jsonString
                            )
                            // The part's content type is whatever the caller put in
                            // apiRequest.contentType, and the filename in the disposition is
                            // fileRequest.name as given.
                            append(
                                "attachment", channelProvider,
                                Headers.build {
                                    append(
                                        HttpHeaders.ContentType,
                                        apiRequest.contentType
                                    )
                                    append(
                                        HttpHeaders.ContentDisposition,
                                        "form-data; name=\"attachment\"; filename=\"${fileRequest.name}\""
                                    )
                                }
                            )
                        }
                    )
                )
            )
            // Reports upload progress to the caller
            onUploadExtension(FileResponse(), change)
        }
        // Uploads are parsed through handleUploadApiException rather than handleApiResponse,
        // tagged FILE_CREATE.
        return handleUploadApiException(
            httpResponse = response,
            apiOperation = ApiOperation.FILE_CREATE
        )
    }

    /**
     * Sends OCR output for a resource. extension is not read here, the attachment is always
     * labelled text/html, and no progress callback is registered.
     */
    override suspend fun createOcrResource(
        reference: FileReference, fileName: String, extension: String, userId: String
    ): ResourceResponse {
        val channelProvider = ChannelProvider { reference.readChannel() }
        val httpResponse = postUploadDownloadMethod(
            buildUrl(
                BuildConfig.NBE_GET_RESOURCE_BASE_URL, BuildConfig.RESOURCE_API_ENDPOINT_CREATE
            )
        ) {
            setBody(
                MultiPartFormDataContent(
                    formData {
                        // Type 7 here and type 1 in createResource are sent as fixed values in the
                        // JSONString part; the name is encoded as a JSON string and the uid is
                        // interpolated without escaping.
                        append(
                            key = "JSONString",
                            value = "{\"name\":${JsonPrimitive(fileName)},\"uid\":\"$userId\",\"type\":7}"
                        )
                        append(
                            key = "attachment",
                            value = channelProvider,
                            headers = Headers.build {
                                append(HttpHeaders.ContentType, "text/html")
                                append(
                                    HttpHeaders.ContentDisposition,
                                    "form-data; name=\"attachment\"; filename=\"$fileName\""
                                )
                            }
                        )
                    }
                )
            )
        }
        return handleApiResponse(
            apiOperation = ApiOperation.RESOURCE,
            httpResponse = httpResponse
        )
    }

    override suspend fun createResource(
        reference: FileReference,
        fileName: String,
        extension: String,
        userId: String,
        isCircle: Boolean,
        change: (read: Long, total: Long) -> Unit
    ): ResourceResponse {
        val channelProvider = ChannelProvider { reference.readChannel() }
        val response = postUploadDownloadMethod(
            buildUrl(
                BuildConfig.NBE_GET_RESOURCE_BASE_URL,
                BuildConfig.RESOURCE_API_ENDPOINT_CREATE
            )
        ) {
            setBody(
                MultiPartFormDataContent(
                    formData(
                        {
                            // isCircle is written as a bare JSON literal, so true gives
                            // "is_circle":true, while userId sits inside quotes.
                            append(
                                "JSONString",
                                "{\"name\":${JsonPrimitive(fileName)},\"uid\":\"$userId\",\"type\":1,\"is_circle\":$isCircle}"
                            )
                            append(
                                fileName, channelProvider,
                                Headers.build {
                                    append(HttpHeaders.ContentType, "image/*")
                                    append(HttpHeaders.ContentDisposition, "filename=$fileName")
                                }
                            )
                        }
                    )
                )
            )
            // Reports upload progress to the caller
            onUploadExtension(ResourceResponse(), change)
        }
        return handleUploadApiException(
            httpResponse = response,
            apiOperation = ApiOperation.RESOURCE
        )
    }

    /**
     * Uploads an image into a shared note. The JSON metadata comes from the SRN_RESOURCE_JSON
     * template with three placeholders filled in.
     */
    override suspend fun createSharedResource(
        notebookId: String,
        noteSyncId: String,
        reference: FileReference,
        fileName: String,
        userId: String,
        change: (read: Long, total: Long) -> Unit
    ): ResourceResponse {
        val channelProvider = ChannelProvider { reference.readChannel() }
        val response = postUploadDownloadMethod(
            buildUrl(
                appBaseUrl = BuildConfig.SRN_RESOURCE_BASE_URL,
                endPoint = BuildConfig.SRN_RESOURCE_ENDPOINT,
            )
        ) {
            setBody(
                MultiPartFormDataContent(
                    formData {
                        // Each replace works on the output of the previous one, so <UID>, <NBID>
                        // and <SRN> are filled in that order. A value that itself contains a later
                        // placeholder would be rewritten as well.
                        append(
                            key = "JSONString",
                            value = BuildConfig.SRN_RESOURCE_JSON
                                .replace(
                                    oldValue = "<UID>",
                                    newValue = userId,
                                )
                                .replace(
                                    oldValue = "<NBID>",
                                    newValue = notebookId,
                                )
                                .replace(
                                    oldValue = "<SRN>",
                                    newValue = noteSyncId
                                )
                        )
                        append(
                            key = fileName,
                            value = channelProvider,
                            headers = Headers.build {
                                append(HttpHeaders.ContentType, "image/*")
                                append(HttpHeaders.ContentDisposition, "filename=$fileName")
                            }
                        )
                    }
                )
            )
            // Reports upload progress to the caller
            onUploadExtension(ResourceResponse(), change)
        }
        // Parsed through the upload handler under ApiOperation.RESOURCE, so the result is a
        // ResourceResponse, as in createResource.
        return handleUploadApiException(
            httpResponse = response,
            apiOperation = ApiOperation.RESOURCE
        )
    }

}
