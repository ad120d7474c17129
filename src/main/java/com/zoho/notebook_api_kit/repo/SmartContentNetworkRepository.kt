package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.SmartContent
import com.zoho.notebook_api_kit.response.SmartContentListResponse
import com.zoho.notebook_api_kit.response.SupportedDomainsResponse

import io.ktor.utils.io.ByteReadChannel

/**
 * Network calls for smart content on note cards; every call reports its result through the success
 * or error callback instead of a return value, and both callbacks are suspend functions.
 */
interface SmartContentNetworkRepository {

    /**
     * The error callback defaults to a no-op, so a caller that omits it gets no signal when the
     * request fails.
     */
    suspend fun generateSmartContent(
        noteBookId : String,
        noteCardId : String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * @param noteBookId id of the notebook which contains the notecard
     * @param noteCardId id of the notecard
     * @param success callback to handle the success case
     * @param error callback to handle the error case (only application level errors)
     */
    suspend fun getSmartContents(
        noteBookId: String,
        noteCardId: String,
        includeContent: Boolean, // true when ur interested in entire content and not just the url of notecard
        success: suspend (SuccessResponse<SmartContentListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * @param noteCardId id of the notecard
     * @param error callback to handle the error case (only application level errors)
     * @param success callback to handle the success case
     */
    suspend fun getShareNoteSmartContent(
        noteCardId: String,
        includeContent: Boolean,
        success: suspend (SuccessResponse<SmartContentListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * The HTML is taken from a local file path, not passed as a string; the path must point to a
     * readable file on the device.
     */
    suspend fun uploadHTMLForSmart(
        noteBookId: String,
        noteCardId: String,
        filePath: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Success hands over a raw ByteReadChannel, so the caller reads and parses the body itself and
     * must consume it inside the callback.
     */
    suspend fun getFlightDetails(
        name: String,
        category: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Category defaults to "recipe", so a call with only callbacks fetches the supported recipe
     * domains.
     */
    suspend fun getRecipeLinks(
        category: String = "recipe",
        success: suspend (SuccessResponse<SupportedDomainsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * @param noteBookId id of the notebook which contains the noteCardId
     * @param noteCardId id of the note card which contains the smart content
     * @param smartContent IMPORTANT!! Limit - Only necessary field is next sync time
     * @param error callback to handle the error case (only application level errors)
     * @param success callback to handle the success case
     */
    suspend fun updateSmartContent(
        noteBookId: String,
        noteCardId: String,
        smartContent: SmartContent,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * @param noteCardId id of the note card which contains the smart content
     * @param smartId id of the smart content
     * @param smartContentResponse it should be {"next_sync_at" : long value}
     * @param error callback to handle the error case (only application level errors)
     * @param success callback to handle the success case
     */
    suspend fun updateSharedSmartContent(
        noteCardId: String,
        smartId: String,
        smartContentResponse: SmartContent,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Unlike the other calls here, success receives the SmartContent itself rather than a
     * NetworkResponse or list wrapper.
     */
    suspend fun downloadSmartContent(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<SmartContent>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
}
