package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ResourceStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel

/**
 * Sends note card resource requests through the BaseApiHelper HTTP methods and reports each result
 * through the success or error callback.
 */
class ResourceNetworkImpl : BaseApiHelper(), ResourceNetworkRepository {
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
            // The path is relative, so the helper's base URL is put in front of it, and the IDs
            // are appended as given without encoding.
            val url : String = buildString {
                append("notebooks/")
                append(noteBookId)
                append("/notecards/")
                append(noteCardId)
                append("/resources/")
                append(resourceId)
            }
            val httpResponse : HttpResponse = deleteMethod(url)
            // Ktor timestamps are in milliseconds, so this is the round-trip time from sending the
            // request to receiving the response.
            val timeTaken = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Encrypted responses carry their body as decrypted text
            val body : ResourceStatusResponse = if (httpResponse is DecryptedHttpResponse) {
                // A DecryptedHttpResponse has to be read with getBodyDecrypted, because the plain
                // body() call would parse the raw payload.
                httpResponse.getBodyDecrypted<ResourceStatusResponse>()
            } else {
                httpResponse.body()
            }
            success.invoke(
                SuccessResponse(
                    body = body,
                    status = httpResponse.status.value,
                    headers = httpResponse.headers,
                    contentType = httpResponse.contentType(),
                    timeTaken = timeTaken,
                    true,
                    100,
                )
            )
        }catch (ex : Exception) {
            // Any failure, from the request, a non-success status or body parsing, goes to the
            // error callback rather than being thrown to the caller.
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
            val url : String = if (isThumbnailImage) {
                buildString {
                    append("notebooks/")
                    append(notebookId)
                    append("/notecards/")
                    append(noteCardId)
                    append("/resources/")
                    append(resourceId)
                    // The "m" size asks for the medium thumbnail in place of the full resource,
                    // under the same resource path.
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
            val response = getMethod(url)
            // The body is handed on as a ByteReadChannel for streaming rather than being read
            // fully into memory here.
            response.toSuccessBytesResponse(success)
        } catch (ex : Exception) {
            // Failures are reported in the same way as in deleteResource, so callers handle both
            // operations alike.
            NetworkUtil.handleException(ex, error)
        }
    }
}
