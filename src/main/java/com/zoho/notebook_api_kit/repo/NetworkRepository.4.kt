package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.MicsLogRequest
import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APIAccessTimeRequest
import com.zoho.notebook_api_kit.response.APIUpdateAccessTime
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.InAppResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

/**
 * Every call reports its outcome through the success or error callback rather than a return value;
 * both default to no-ops, so a caller that omits them silently drops the result.
 */
interface NetworkRepository {


    /**
     * The whole list is passed in one call, so batching is left to the caller.
     */
    suspend fun sendMicsLog(
        micsLogRequestList: List<MicsLogRequest>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )


    suspend fun startMigration(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )


    suspend fun unRegisterDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Takes the same RegisterRequest as unRegisterDevice; the two are separate calls for guest and
     * regular devices.
     */
    suspend fun unRegisterGuestDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Keyed by a registration id string, unlike the device unregister calls, which take a full
     * RegisterRequest.
     */
    suspend fun unregisterSync(
        registrationId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun updateLastAccessedTime(
        accessTimeRequest: APIAccessTimeRequest,
        success: suspend (SuccessResponse<APIUpdateAccessTime>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun updateNotificationStatus(
        notificationId: String,
        success: suspend (SuccessResponse<InAppResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )



    /**
     * The transcript goes up as raw bytes under the given fileName, tied to both the note card and
     * the resource.
     */
    suspend fun uploadTranscript(
        noteCardId: String,
        resourceId: String,
        transcriptContent: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

}
