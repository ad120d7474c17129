package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.CoverRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.CoverResponse
import com.zoho.notebook_api_kit.response.DeleteCoverResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

import io.ktor.utils.io.ByteReadChannel

/**
 * Every call here is a suspend function that reports its outcome through callbacks instead of
 * returning a value, and both callbacks are suspend lambdas, so they may suspend themselves. The
 * error callback defaults to an empty lambda, so a caller that omits it gets no signal at all when
 * a request fails; pass one wherever a failure must be noticed. getCovers includes premium and
 * public covers by default but leaves thumbnails out unless includeCoverThumb is set. Uploads in
 * createCover take the whole attachment as a ByteArray held in memory, while the image downloads,
 * the shared-notebook cover and the thumbnail hand back a ByteReadChannel to be read as a stream.
 * getCoverThumbnail accepts a null size.
 */
interface CoverNetworkRepository {
    /**
     * Fetches list of covers from the remote API with pagination and optional filtering.
     *
     * @param offset The offset of the first result.
     * @param limit The maximum number of results to return.
     * @param includePremium Whether to include premium covers in the response.
     * @param includePublic Whether to include public covers in the response.
     * @param includeCoverThumb Whether to include cover thumbnail in the response.
     * @param success Callback with the successful response containing the list of covers.
     * @param error Callback with the error response if the request fails.
     */
    suspend fun getCovers(
        offset: Int,
        limit: Int,
        includePremium: Boolean = true,
        includePublic: Boolean = true,
        includeCoverThumb: Boolean = false,
        success: suspend (SuccessResponse<CoverListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Creates a new cover in the remote API.
     *
     * @param cover The [CoverRequest] data to be created.
     * @param attachment The [ByteArray] of the attachment associated with the cover.
     * @param success Callback with the successful response containing the created cover.
     * @param error Callback with the error response if the request fails.
     */
    suspend fun createCover(
        cover: CoverRequest,
        attachment: ByteArray,
        success: suspend (SuccessResponse<CoverResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Retrieves a list of Public covers from the remote API.
     *
     * @param includePremium Flag indicating whether premium covers should be included.
     * @param success Callback invoked with a list of public covers if the request is successful.
     * @param error Callback invoked with an error response if the request fails.
     */
    suspend fun getPublicCovers(
        includePremium: Boolean,
        success: suspend (SuccessResponse<CoverListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Downloads the cover image for a given cover ID.
     *
     * @param coverId The unique identifier of the cover whose image is to be downloaded.
     * @param success A callback function that is called when the download is successful.
     *                The callback receives a [SuccessResponse] containing a [ByteReadChannel]
     *                for reading the downloaded image data.
     * @param error A callback function that is called when an error occurs during the download.
     *              The callback receives an [ErrorResponse] containing details about the error.
     */
    suspend fun downloadCover(
        coverId: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Downloads a public cover image for the given cover ID.
     *
     * @param coverId The unique identifier of the cover to download.
     * @param success A callback function that is invoked when the download is successful.
     *                It receives a [SuccessResponse] containing a [ByteReadChannel] with the downloaded image data.
     * @param error A callback function that is invoked when an error occurs during the download.
     *              It receives an [ErrorResponse] containing details about the error.
     */
    suspend fun downloadPublicCover(
        coverId: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Fetches a shared cover image associated with a specific notebook.
     *
     * @param notebookId The unique identifier of the notebook whose shared cover image is to be retrieved.
     * @param success A callback function that is invoked upon successful retrieval of the cover image.
     *                Receives a [SuccessResponse] containing a [ByteReadChannel] with the cover image data.
     * @param error A callback function that is invoked if an error occurs during the retrieval process.
     *              Receives an [ErrorResponse] containing details about the error.
     */
    suspend fun getSharedWithMeCover(
        notebookId: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Deletes a cover by its ID.
     *
     * @param coverId The ID of the cover to be deleted.
     * @param success A lambda that is called when the cover is successfully deleted.
     * @param error A lambda that is called when an error occurs during the deletion.
     */
    suspend fun deleteCover(
        coverId: String,
        success: suspend (SuccessResponse<DeleteCoverResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Retrieves the thumbnail of a cover image for a given cover ID.
     *
     * @param coverId The unique identifier of the cover.
     * @param size The desired size of the thumbnail (optional).
     * @param success A callback function that is invoked when the thumbnail is successfully retrieved.
     *                It receives a [SuccessResponse] containing the [ByteReadChannel] of the thumbnail data.
     * @param error A callback function that is invoked when an error occurs during the retrieval process.
     *              It receives an [ErrorResponse] containing details about the error.
     */
    suspend fun getCoverThumbnail(
        coverId: String,
        size: String?,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
}
