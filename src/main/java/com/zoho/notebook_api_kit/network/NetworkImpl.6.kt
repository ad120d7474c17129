package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.utils.io.ByteReadChannel

/**
 * The constructor is private, so other code cannot build an instance with it directly.
 */
class NetworkImpl private constructor(config: NoteBookSdkConfig) :
    BaseApiHelper(config), NetworkRepository {

    override suspend fun downloadFont(
        fontName: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Any exception, including one thrown by the success callback itself, is caught and passed
        // to error instead of reaching the caller.
        try {
            val response =
                getMethod("assets/fonts/$fontName", returnResponse = false) { success(it) }
            response.toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun emptyTrash(
        requestTime: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = deleteMethod("trash/empty") {
                // The requestTime value goes out unchanged as the "silent_note_ops" query
                // parameter.
                parameter("silent_note_ops", requestTime)
            }
            success(response.toSuccessResponse<NetworkResponse>())
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun exportData(
        exportType: String,
        success: suspend (SuccessResponse<ExportResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("exports/notecards") {
                // exportType is sent unchanged as the "exportformat" query parameter.
                parameter("exportformat", exportType)
            }
            success(response.toSuccessResponse())
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
