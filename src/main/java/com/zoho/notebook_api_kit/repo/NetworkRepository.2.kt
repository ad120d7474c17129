/*
 * Declares a suspend-based contract for remote calls that report results through callbacks instead
 * of return values. Each operation takes a success lambda and an error lambda receiving an
 * ErrorResponse. The error lambda defaults to an empty block, so a caller that omits it gets no
 * signal on failure. Results arrive wrapped in SuccessResponse, except for two calls that hand
 * back a raw JsonObject. The mutable mwsUrl property is the only state the interface exposes.
 */
package com.zoho.notebook_api_kit.repo
import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import com.zoho.notebook_api_kit.data_classes.FeedbackRequest
import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APIAccessTimeRequest
import com.zoho.notebook_api_kit.response.AppSearchModel
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.EncryptionResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.ZNAiAudioResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.JsonObject

interface NetworkRepository {

    /**
     * The success payload is nullable, so a handler must cope with a SuccessResponse carrying no
     * EncryptionResponse.
     */
    suspend fun startMigration(success: suspend (SuccessResponse<EncryptionResponse?>) -> Unit,error: suspend (ErrorResponse) -> Unit = {})
    /**
     * The audio is passed as a whole ByteArray alongside its transcript text, so the full
     * attachment is held in memory for the call.
     */
    suspend fun uploadTranscript(
        remoteId: String,
        fileName: String,
        attachment: ByteArray,
        transcript: String,
        success: suspend (SuccessResponse<ZNAiAudioResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
    suspend fun sendLog(
        logs: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * Takes the same RegisterRequest as unRegisterGuestDevice, but here the success payload may be
     * null.
     */
    suspend fun unRegisterDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse?>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
    suspend fun unRegisterGuestDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
    suspend fun updateNotificationStatus(
        deviceId: String,
        success: suspend (SuccessResponse<NetworkResponse?>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * Success receives the undecoded JsonObject rather than a SuccessResponse, so the caller
     * parses the reply itself.
     */
    suspend fun sendMicsLog(
        body: List<JsonObject>,
        success: suspend (JsonObject) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * attachments defaults to an empty list, so feedback can be sent without any files.
     */
    suspend fun sendFeedback(
        feedbackRequest: FeedbackRequest,
        attachments: List<ByteArray> = emptyList(),
        success: suspend (JsonObject) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
    suspend fun search(
        searchModel: AppSearchModel,
        index: Int,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
    suspend fun unregisterSync(
        deviceId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
    suspend fun updateLastAccessedTime(
        accessTimeRequest: APIAccessTimeRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Declared as var, so implementers must provide both a getter and a setter, and callers can
     * replace the value at run time.
     */
    var mwsUrl : String
}
