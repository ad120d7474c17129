/*
 * Defines the callbacks a sync component depends on. The implementer builds request payloads and
 * supplies account, device and registration values, and each network outcome is reported back
 * through a matching success or failure method. Request builders return nullable types, so a
 * caller has to handle the case where the implementer cannot build a request. Status changes,
 * error codes and log lines flow out through separate notification methods such as
 * onChangeSyncManagerStatusCode, informErrorToUI, sendLog and sendServerLog.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.data_classes.RestoreRequest
import com.zoho.notebook_api_kit.data_classes.SyncRegisterRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APIAccessTimeRequest
import com.zoho.notebook_api_kit.response.APISortOrderRequest
import com.zoho.notebook_api_kit.response.APIUpdateAccessTime
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventStateResponse
import com.zoho.notebook_api_kit.response.InstallationResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.PhoneNumberResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.TrashResponse
import com.zoho.notebook_api_kit.response.UserForIdResponse
import com.zoho.sync.SYNC_CAPSULE
import io.ktor.utils.io.ByteReadChannel

interface CommonNetworkSyncInterface {
    suspend fun getZUId(): String?
    suspend fun getEventRequest(isShared: Boolean): EventRequest?

    suspend fun getAccessTimeRequest(syncItem: SYNC_CAPSULE): APIAccessTimeRequest?

    suspend fun getEventRequestForLastAccessedItems(): EventRequest?

    suspend fun getSyncRegistrationId(): String?

    suspend fun getRegisterSyncRequest(): SyncRegisterRequest?

    suspend fun getRegisterDeviceRequest(): RegisterRequest?

    suspend fun sendSyncCommand(syncType: Long)

    /**
     * The trash offset is held by the implementer between calls: setTrashOffset stores a new
     * value, and the nullable result of getTrashOffset must be handled by whoever reads it.
     */
    suspend fun getTrashOffset(): Int?

    suspend fun getSortOrderRequestForRestoreFromTrash(
        modelId: Long,
        resourceType: Int
    ): APISortOrderRequest?

    suspend fun setTrashOffset(newOffset: Int)

    /**
     * Unlike getZUId above, the country code is non-nullable, so every implementation has to
     * return some String.
     */
    suspend fun getCountryCode(): String
    suspend fun getGroupRestoreRequest(syncItem: SYNC_CAPSULE): RestoreRequest?
    suspend fun getNoteRestoreRequest(syncItem: SYNC_CAPSULE): RestoreRequest?
    fun isDeviceOnline(): Boolean
    /**
     * The success callback receives the access-time request that was sent along with its response,
     * so the implementation can relate the two. The failure callback gets only the ErrorResponse.
     */
    suspend fun updateRecentlyAccessedItemsSuccess(
        accessTimeRequest: APIAccessTimeRequest,
        successResponse: SuccessResponse<APIUpdateAccessTime>
    )

    suspend fun updateRecentlyAccessedItemsFailure(errorResponse: ErrorResponse)
    /**
     * The isShared flag used to build the event request is passed to both fetch callbacks, letting
     * one pair of methods serve both kinds of event fetch.
     */
    suspend fun syncItemsFetchSuccess(response: SyncEventResponse, isShared: Boolean)
    suspend fun syncItemsFetchFailure(errorResponse: ErrorResponse, isShared: Boolean)
    /**
     * Like isRegistrationIdAvailable, this returns a nullable Boolean, so true, false and null are
     * three distinct results to handle.
     */
    suspend fun preConditionCheckForEmailInToAddress(): Boolean?
    suspend fun informErrorToUI(code: Int, syncType: Int, syncItem: SYNC_CAPSULE)
    fun setZohoOneAccessLink(message: String?)

    suspend fun emptyTrashSuccess(response: NetworkResponse)
    suspend fun emptyTrashFailure(errorResponse: ErrorResponse)
    suspend fun onChangeSyncManagerStatusCode(code: Int)
    suspend fun getUserForIdSuccess(resoureId: String, response: UserForIdResponse)
    suspend fun getUserForIdFailure(errorResponse: ErrorResponse)
    suspend fun onUserPreferenceSyncErrorCodeChange(errorInvalidTicket: Int)
    suspend fun onSyncStatus(status: Boolean)
    suspend fun moveFromTrashSuccess(response: NetworkResponse, isGroup: Boolean)
    suspend fun moveFromTrashFailure(errorResponse: ErrorResponse, isGroup: Boolean)
    suspend fun startMigrationSuccess(response: MigrationStatusResponse)
    suspend fun startMigrationFailure(errorResponse: ErrorResponse)
    suspend fun getMigrationStatusSuccess(response: MigrationStatusResponse)
    suspend fun getMigrationStatusFailure(errorResponse: ErrorResponse)

    /**
     * Both conflict callbacks carry the SYNC_CAPSULE that the conflict request was made for, so
     * the result can be applied to that item.
     */
    suspend fun getAllConflictsSuccess(syncItem: SYNC_CAPSULE, response: NoteCardListResponse)
    suspend fun getAllConflictsFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)
    fun sendServerLog(msg: String)
    fun sendLog(msg: String)
    suspend fun registerSyncSuccess(response: EventStateResponse)
    suspend fun registerSyncFailure(it: ErrorResponse)
    suspend fun registerDeviceSuccess(response: NetworkResponse)
    suspend fun registerDeviceFailure(errorResponse: ErrorResponse)
    suspend fun trashFetchedSuccess(trashListResponse: TrashResponse)
    suspend fun trashFetchedFailure(errorResponse: ErrorResponse)
    suspend fun installationIdFetchSuccess(installationResponse: InstallationResponse)
    suspend fun installationIdFetchFailure(errorResponse: ErrorResponse)
    suspend fun profilePicFetchSuccess(response: ByteReadChannel)
    suspend fun profilePicFetchFailure(errorResponse: ErrorResponse)

    suspend fun getSyncErrorCode(): Int?

    suspend fun phoneNumberFetchSuccess(response: PhoneNumberResponse)
    suspend fun phoneNumberFetchFailure(errorResponse: ErrorResponse)

    /**
     * Last-accessed fetches report through this separate pair instead of syncItemsFetchSuccess and
     * syncItemsFetchFailure with a flag. Their request comes from
     * getEventRequestForLastAccessedItems.
     */
    suspend fun syncItemsFetchSuccessForLastAccessedItems(response: SyncEventResponse)
    suspend fun syncItemsFetchFailureForLastAccessedItems(errorResponse: ErrorResponse)
    suspend fun isRegistrationIdAvailable(): Boolean?

    suspend fun syncStateFetchSuccess(response: EventStateResponse)
    suspend fun syncStateFetchFailure(errorResponse: ErrorResponse)

    fun checkCanUseUploadServer(): Boolean
}
