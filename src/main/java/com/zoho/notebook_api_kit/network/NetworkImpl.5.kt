package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileOutputStream

class NetworkImpl(
    private val json: Json,
    private val networkClient: NetworkClient,
    private val exceptionHandler : ExceptionHandler
) : BaseApiHelper(
    json, networkClient, exceptionHandler), NetworkRepository {



    override suspend fun deleteFromTrash(
        remoteId: String,
        success: suspend (SuccessResponse<DeleteFromTrashResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = deleteMethod(

                endpoint  = "trash/$remoteId"
            ) {}
            response.toSuccessResponse(success)
        } catch (e: Exception) {
            // Any exception goes to the error callback and is not rethrown.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Download bins file.
     */
    override suspend fun downloadBin(
        binName: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endpoint = "assets/bins/$binName"
            ) { response ->
                success(response.toSuccessBytesResponse())
            }
            response.toSuccessBytesResponse(success) // Explicitly wrap the response
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Downloads common fonts file.
     */

    override suspend fun downloadCommonFont(url: String, filePath: String, success: suspend (SuccessResponse<ByteReadChannel>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Initialize the file reference
        val fileReference = FileReference(filePath, true)
        try {
            val response= prepareGet(
                url,
                domainType = DomainType.BASE
            ) {}
            // The body has to be read inside this block because the response stays open only while
            // it runs.
            response.execute { preparedRes ->
                val readChannel: ByteReadChannel =  preparedRes.bodyAsChannel()
                // A channel already closed before any read is thrown here, so the catch below
                // reports it through the error callback.
                if (readChannel.isClosedForRead) {
                    throw IllegalStateException("Channel is closed for read operations.")
                } else {
                    // Moves the blocking file writes off the calling dispatcher.
                    withContext(Dispatchers.IO) {
                        // The file name is the given path plus ".zip" under the base path, so
                        // "fonts" becomes "<base>/fonts.zip".
                        FileOutputStream(File(fileReference.getBasePath(), "$filePath.zip")).use { fos ->
                            val successResponse = SuccessResponse(
                                status = preparedRes.status.value,
                                headers = preparedRes.headers,
                                body = ByteReadChannel.Empty,
                                progress = 100
                            )
                            // Success is sent with an empty body and progress 100 before any bytes
                            // are written, because the data goes to the file, not to the caller.
                            success.invoke(successResponse)
                            // Stream the body to the file in chunks
                            while (!readChannel.isClosedForRead) {
                                // Each pass reads at most DEFAULT_BUFFER_SIZE bytes (8192 in the
                                // Kotlin standard library), so the whole font is never held in
                                // memory.
                                val packet = readChannel.readRemaining(DEFAULT_BUFFER_SIZE.toLong())
                                fos.write(packet.readBytes())
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }
}
