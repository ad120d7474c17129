/*
 * Implements the notebook API's cover endpoints on a Ktor HttpClient, using the getMethod,
 * postMethod and deleteMethod helpers from BaseApiHelper. Each public method picks a relative
 * endpoint and builds an HttpRequestBuilder lambda from the private helpers below. It sends the
 * request and passes the response, with the caller's success callback, to toSuccessResponse or
 * toSuccessBytesResponse. Any Exception thrown along the way is caught and handed to
 * NetworkUtil.handleException with the error callback, so results are delivered through callbacks
 * rather than return values.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.data_classes.CoverRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.onDownloadExtension
import com.zoho.notebook_api_kit.extensions.onUploadExtension
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessResponse
import com.zoho.notebook_api_kit.repo.CoverNetworkRepository
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.CoverResponse
import com.zoho.notebook_api_kit.response.DeleteCoverResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.parameters
import io.ktor.utils.io.ByteReadChannel

/**
 * The client and config go straight to BaseApiHelper; this class declares no fields of its own and
 * keeps no state between calls.
 */
class CoverNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig,
) : CoverNetworkRepository, BaseApiHelper(znApiConfig, httpClient) {
    override suspend fun getPublicCovers(
        includePremium: Boolean,
        success: suspend (response: SuccessResponse<CoverListResponse>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            val response =
                getMethod(endPoint = "covers/public", block = publicCoversBlock(includePremium))
            // The success callback is handed to the converter, not invoked here. The return only
            // leaves the try block, since the function itself returns Unit.
            return response.toSuccessResponse(success)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun deleteCover(
        coverId: String,
        success: suspend (response: SuccessResponse<DeleteCoverResponse>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            // The coverId is placed directly into the path, so "abc" gives covers/abc. The empty
            // block adds nothing, so only the DELETE method and this path define the request.
            val response =
                deleteMethod(endPoint = "covers/$coverId", block = deleteCoverBlock())
            return response.toSuccessResponse(success)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun downloadCover(
        coverId: String,
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            // This is the same path as deleteCover but sent as GET. Success is given to the
            // request block and again to toSuccessBytesResponse.
            val response =
                getMethod(endPoint = "covers/$coverId", block = downloadCoverBlock(success))
            return response.toSuccessBytesResponse(success)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun downloadPublicCover(
        coverId: String,
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            // This is the public counterpart under covers/public/{id}. Its helper has the same
            // body as downloadCoverRequest.
            val response = getMethod(
                endPoint = "covers/public/$coverId",
                block = downloadPublicCoverBlock(success)
            )
            return response.toSuccessBytesResponse(success)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun getSharedWithMeCover(
        notebookId: String,
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            // This endpoint is keyed by notebook, not by cover, so notebookId "n1" gives
            // share/notebooks/n1/covers. The request setup is the same one used for private cover
            // downloads.
            val response = getMethod(
                endPoint = "share/notebooks/$notebookId/covers",
                block = sharedCoverBlock(success)
            )
            return response.toSuccessBytesResponse(success)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun createCover(
        cover: CoverRequest, attachment: ByteArray,
        success: suspend (response: SuccessResponse<CoverResponse>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            // The success callback is typed for CoverResponse. It is passed both to the upload
            // setup inside the block and to toSuccessResponse.
            val response =
                postMethod(endPoint = "covers", block = createCoverBlock(success, cover, attachment))
            return response.toSuccessResponse(success)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun getCovers(
        offset: Int, limit: Int, includePremium: Boolean, includePublic: Boolean,
        includeCoverThumb: Boolean,
        success: suspend (response: SuccessResponse<CoverListResponse>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            // All five arguments become query parameters. For example, offset 0, limit 20 and
            // every flag true give
            // ?offset=0&limit=20&include_premium=true&include_public=true&include_cover_img=true.
            val response = getMethod(endPoint = "covers", block = {
                parameters {
                    coversParameters(
                        offset, limit, includePremium, includePublic, includeCoverThumb
                    )
                }
            })
            return response.toSuccessResponse(success)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun getCoverThumbnail(
        coverId: String, size: String?,
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            // Unlike the other byte downloads, this result goes through toSuccessResponse rather
            // than toSuccessBytesResponse.
            val response = getMethod(
                endPoint = "covers/$coverId/thumbnail",
                block = thumbnailCoverBlock(size, success)
            )
            return response.toSuccessResponse(success)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    /**
     * This is returned as a lambda so it can be passed as block and later run with an
     * HttpRequestBuilder receiver.
     */
    private fun publicCoversBlock(includePremium: Boolean): HttpRequestBuilder.() -> Unit = {
        parameters {
            publicCoversParameters(includePremium)
        }
    }

    // Adds the query parameters to the request itself; the built Parameters are not used.
    private fun HttpRequestBuilder.coversParameters(
        offset: Int, limit: Int, includePremium: Boolean, includePublic: Boolean,
        includeCoverThumb: Boolean,
    ) {
        parameter("offset", offset)
        parameter("limit", limit)
        parameter("include_premium", includePremium)
        parameter("include_public", includePublic)
        // The includeCoverThumb argument is sent under the name include_cover_img.
        parameter("include_cover_img", includeCoverThumb)
    }

    /**
     * Public covers take only the premium flag; they have no paging or thumbnail parameters.
     */
    private fun HttpRequestBuilder.publicCoversParameters(includePremium: Boolean) {
        parameter("include_premium", includePremium)
    }

    private fun thumbnailCoverBlock(
        size: String?,
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
    ): HttpRequestBuilder.() -> Unit = {
        thumbnailRequest(size, success)
    }

    /**
     * The chain here is thumbnailCoverBlock, then thumbnailRequest, then thumbnailParameters.
     * Calls inside the parameters builder resolve to the outer HttpRequestBuilder.
     */
    private fun HttpRequestBuilder.thumbnailRequest(
        size: String?,
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit
    ) {
        parameters {
            thumbnailParameters(size, success)
        }
    }

    private fun HttpRequestBuilder.thumbnailParameters(
        size: String?,
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit
    ) {
        // Ktor's parameter() skips a null value, so a null size sends the request with no size
        // query at all.
        parameter("size", size)
        // ByteReadChannel.Empty is passed together with the success callback, the same pairing
        // used by both cover download helpers.
        onDownloadExtension(ByteReadChannel.Empty, success)
    }

    /**
     * A DELETE here needs no query, body or extra headers.
     */
    private fun deleteCoverBlock(): HttpRequestBuilder.() -> Unit = {}

    /**
     * Shared and private cover downloads use identical request setup; only the endpoint differs.
     */
    private fun sharedCoverBlock(
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
    ): HttpRequestBuilder.() -> Unit = {
        downloadCoverRequest(success)
    }

    private fun downloadCoverBlock(
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
    ): HttpRequestBuilder.() -> Unit = {
        downloadCoverRequest(success)
    }

    private fun HttpRequestBuilder.downloadCoverRequest(
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
    ) {
        onDownloadExtension(ByteReadChannel.Empty, success)
    }

    /**
     * This is kept separate from downloadCoverRequest, though the request setup is currently the
     * same.
     */
    private fun downloadPublicCoverBlock(
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
    ): HttpRequestBuilder.() -> Unit = {
        downloadPublicCoverRequest(success)
    }

    private fun HttpRequestBuilder.downloadPublicCoverRequest(
        success: suspend (response: SuccessResponse<ByteReadChannel>) -> Unit,
    ) {
        onDownloadExtension(ByteReadChannel.Empty, success)
    }

    /**
     * Argument order differs from createCoverRequest: success comes first here and last there.
     */
    private fun createCoverBlock(
        success: suspend (response: SuccessResponse<CoverResponse>) -> Unit,
        cover: CoverRequest, attachment: ByteArray
    ): HttpRequestBuilder.() -> Unit = {
        createCoverRequest(cover, attachment, success)
    }

    private fun HttpRequestBuilder.createCoverRequest(
        cover: CoverRequest, attachment: ByteArray,
        success: suspend (response: SuccessResponse<CoverResponse>) -> Unit
    ) {
        // The multipart body has two parts, the JSON name field and the image bytes.
        setBody(MultiPartFormDataContent(formData {
            createCoverFormData(cover, attachment)
        }))
        // A default CoverResponse instance is passed along with the success callback.
        onUploadExtension(CoverResponse(), success)
    }

    private fun FormBuilder.createCoverFormData(
        cover: CoverRequest,
        attachment: ByteArray
    ) {
        // The name is built by string interpolation, so modelId 7 gives {"name":"cover 7"}.
        val json = "{\"name\":\"cover ${cover.modelId}\"}"
        append(
            "JSONString",
            json,
            headers = Headers.build {
                append(HttpHeaders.ContentType, "application/json")
            }
        )
        // The bytes are sent unchanged under the "attachment" field and are labelled image/jpeg
        // whatever their real format.
        append("attachment", attachment,
            headers = Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                // ".jpg" is always appended to the file name, so fileName "blue" gives
                // filename=blue.jpg.
                append(HttpHeaders.ContentDisposition, "filename=${cover.fileName}.jpg")
            })
    }
}
