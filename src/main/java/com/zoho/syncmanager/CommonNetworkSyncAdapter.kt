/*
 * Declares an abstract base that restates the members of CommonNetworkSyncInterface as abstract
 * overrides, with no state or bodies of its own. A concrete subclass supplies the request objects
 * and identity values the sync code asks for, such as event, registration, restore and access-time
 * requests. It also receives each network result through a paired success or failure callback that
 * gets either a typed response or an ErrorResponse. Because the class is abstract, any interface
 * member it does not restate is still abstract, so a subclass has to implement the full interface.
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

/**
 * getEventRequestForLastAccessedItems, syncItemsFetchSuccessForLastAccessedItems and
 * syncItemsFetchFailureForLastAccessedItems come only from the interface and are not restated
 * here, yet a concrete subclass must still provide them.
 */
abstract class CommonNetworkSyncAdapter : CommonNetworkSyncInterface {
    /**
     * A null return means no event request is available, and the caller has to handle that case.
     * The isShared flag chosen here is the same one that appears on syncItemsFetchSuccess and
     * syncItemsFetchFailure, so a result can be matched to the kind of request.
     */
    abstract override suspend fun getEventRequest(isShared: Boolean): EventRequest?
    abstract override suspend fun getAccessTimeRequest(syncItem: SYNC_CAPSULE): APIAccessTimeRequest?
    abstract override suspend fun getRegisterSyncRequest(): SyncRegisterRequest?
    abstract override suspend fun getRegisterDeviceRequest(): RegisterRequest?
    abstract override suspend fun sendSyncCommand(syncType: Long)
    /**
     * Takes the model id and resource type as plain values, whereas the group and note restore
     * builders below take a whole SYNC_CAPSULE.
     */
    abstract override suspend fun getSortOrderRequestForRestoreFromTrash(
        modelId: Long,
        resourceType: Int
    ): APISortOrderRequest?

    abstract override suspend fun getGroupRestoreRequest(syncItem: SYNC_CAPSULE): RestoreRequest?
    abstract override suspend fun getNoteRestoreRequest(syncItem: SYNC_CAPSULE): RestoreRequest?
    abstract override suspend fun getTrashOffset(): Int?
    abstract override suspend fun setTrashOffset(newOffset: Int)
    abstract override suspend fun onUserPreferenceSyncErrorCodeChange(errorInvalidTicket: Int)
    /**
     * Receives the resoureId together with the response, so the implementation can tie the
     * returned user data to the id it belongs to.
     */
    abstract override suspend fun getUserForIdSuccess(resoureId: String, response: UserForIdResponse)
    abstract override suspend fun getUserForIdFailure(errorResponse: ErrorResponse)
    abstract override suspend fun startMigrationSuccess(response: MigrationStatusResponse)
    abstract override suspend fun startMigrationFailure(errorResponse: ErrorResponse)
    abstract override suspend fun getSyncRegistrationId(): String?
    abstract override suspend fun updateRecentlyAccessedItemsSuccess(
        accessTimeRequest: APIAccessTimeRequest,
        successResponse: SuccessResponse<APIUpdateAccessTime>
    )

    abstract override suspend fun updateRecentlyAccessedItemsFailure(errorResponse: ErrorResponse)
    abstract override suspend fun onSyncStatus(status: Boolean)
    abstract override suspend fun emptyTrashSuccess(response: NetworkResponse)
    abstract override suspend fun emptyTrashFailure(errorResponse: ErrorResponse)
    abstract override suspend fun moveFromTrashSuccess(response: NetworkResponse, isGroup: Boolean)
    abstract override suspend fun moveFromTrashFailure(errorResponse: ErrorResponse, isGroup: Boolean)
    /**
     * This method does not suspend, like isDeviceOnline, sendServerLog, sendLog and
     * checkCanUseUploadServer. It can therefore be invoked outside a coroutine, and its
     * implementation cannot call suspending functions directly.
     */
    abstract override fun setZohoOneAccessLink(message: String?)
    abstract override suspend fun getMigrationStatusSuccess(response: MigrationStatusResponse)
    abstract override suspend fun getMigrationStatusFailure(errorResponse: ErrorResponse)
    abstract override suspend fun trashFetchedSuccess(trashListResponse: TrashResponse)
    abstract override suspend fun trashFetchedFailure(errorResponse: ErrorResponse)
    abstract override suspend fun registerSyncSuccess(response: EventStateResponse)
    abstract override suspend fun registerSyncFailure(it: ErrorResponse)

    abstract override suspend fun registerDeviceSuccess(response: NetworkResponse)

    abstract override suspend fun registerDeviceFailure(errorResponse: ErrorResponse)

    abstract override suspend fun installationIdFetchSuccess(installationResponse: InstallationResponse)

    abstract override suspend fun installationIdFetchFailure(errorResponse: ErrorResponse)

    abstract override suspend fun getZUId(): String?
    abstract override suspend fun getCountryCode(): String

    abstract override suspend fun preConditionCheckForEmailInToAddress(): Boolean?

    abstract override suspend fun informErrorToUI(code: Int, syncType: Int, syncItem: SYNC_CAPSULE)

    abstract override suspend fun getAllConflictsFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    abstract override suspend fun getAllConflictsSuccess(syncItem: SYNC_CAPSULE, response: NoteCardListResponse)

    abstract override fun sendServerLog(msg: String)

    abstract override fun sendLog(msg: String)

    abstract override suspend fun onChangeSyncManagerStatusCode(code: Int)

    abstract override fun isDeviceOnline(): Boolean

    /**
     * Hands over the ktor ByteReadChannel itself rather than a byte array, so the implementation
     * reads the picture data from the channel, suspending while bytes arrive.
     */
    abstract override suspend fun profilePicFetchSuccess(response: ByteReadChannel)

    abstract override suspend fun profilePicFetchFailure(errorResponse: ErrorResponse)

    abstract override suspend fun getSyncErrorCode(): Int?

    abstract override suspend fun phoneNumberFetchSuccess(response: PhoneNumberResponse)

    abstract override suspend fun phoneNumberFetchFailure(errorResponse: ErrorResponse)

    abstract override suspend fun syncItemsFetchSuccess(response: SyncEventResponse, isShared: Boolean)

    abstract override suspend fun syncItemsFetchFailure(errorResponse: ErrorResponse, isShared: Boolean)

    /**
     * Returns a nullable Boolean, so callers have three outcomes to distinguish: true, false and
     * null. Treating null as false is a choice the caller must make explicitly.
     */
    abstract override suspend fun isRegistrationIdAvailable(): Boolean?

    abstract override suspend fun syncStateFetchSuccess(response: EventStateResponse)

    abstract override suspend fun syncStateFetchFailure(errorResponse: ErrorResponse)

    abstract override fun checkCanUseUploadServer(): Boolean
}
