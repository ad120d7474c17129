/*
 * Drives the common sync operations by turning each queued SYNC_CAPSULE into one or more network
 * calls. Each operation builds its request through the common network sync adapter, calls the
 * matching method on the common network adapter, hands a successful response back to the sync
 * adapter and then passes the capsule to the caller's success callback. Failures go to separate
 * handler functions or handler classes, which receive the capsule, this repository and both
 * callbacks. Several operations check their request first and settle the capsule early with a
 * message in its string extra. The event fetch also keeps a last fetch time and a preference under
 * the key last_triggered_901 in the shared database, and these decide whether later fetches run.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.data_classes.RestoreRequest
import com.zoho.notebook_api_kit.response.APIAccessTimeRequest
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncPreferences
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.getCurrentTimeMillis
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.helper.NetworkSyncHelper

/**
 * Implements ZCommonSyncRepo and holds no state beyond its four constructor dependencies. Database
 * access goes only through sharedDatabase.invoke, whose lambda gets its handle as it.
 */
class ZCommonSyncRepoImpl constructor(
    internal val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    private val sharedDatabase: SharedDatabase,
    internal val syncHelper: NetworkSyncHelper,
) : ZCommonSyncRepo {

    /**
     * Fetches non-shared sync events, unless no registration id is known or the last fetch was
     * under two minutes ago. On a fetch, the outcome is stored in the database before the capsule
     * goes to success or error.
     */
    override suspend fun getSyncItems(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        updateSyncItem: suspend (SYNC_CAPSULE) -> Unit,
        isSyncItemNotExist: Boolean
    ) {

        when {
            // Treats a null answer the same as false, so an unknown registration state also takes
            // this branch.
            syncAdapter.commonNetworkSyncAdapter().isRegistrationIdAvailable() != true -> {
                syncAdapter.commonNetworkSyncAdapter()
                    .sendLog("Registration Id not available")
                // The capsule is saved through updateSyncItem with status 8016 and is not passed
                // to success or error here.
                val updatedSyncItem = syncItem.updateSyncItemData(
                    status = 8016L
                
                )
                updateSyncItem(updatedSyncItem)

                // Command 606 is sent only when the caller reports that no such sync item exists
                // yet.
                if (isSyncItemNotExist) {
                    syncAdapter.commonNetworkSyncAdapter()
                        .sendLog("Initializing REGISTER_SYNC")
                    syncAdapter.commonNetworkSyncAdapter()
                        .sendSyncCommand(606L)
                }
            }

            else -> {
                // The false argument asks for the non-shared event request. The !! below throws a
                // NullPointerException if the adapter returns null.
                val request = syncAdapter.commonNetworkSyncAdapter().getEventRequest(false)
                val lastSyncFetchedTime =
                    sharedDatabase.invoke { getLastSyncFetchedTime(it) }
                // Fetches when no time is stored or the stored time is over two minutes old. For
                // example, a time stored 90 seconds ago gives isMinutesPassed true, so the fetch
                // is skipped.
                if (lastSyncFetchedTime == null || !isMinutesPassed(lastSyncFetchedTime))
                    networkAdapter.getCommonNetworkAdapter().getSyncItems(
                        eventRequest = request!!,
                        success = {
                            val eventArrays = it.response.events
                            syncAdapter.commonNetworkSyncAdapter().syncItemsFetchSuccess(
                                response = it.response, isShared = false
                            )
                            when (eventArrays.isNullOrEmpty()) {
                                // An empty or null event list stores last_triggered_901 with the
                                // response's last operation time. A null time is saved as the text
                                // "null", because toString on a nullable String gives that.
                                true ->
                                    canTrigger901(
                                        canTrigger = false,
                                        lastSyncedTime = it.response.lastOperationTimeInJson
                                    )

                                else -> {
                                    if (eventArrays.isNotEmpty()) {
                                        // When events came back, the last_triggered_901 preference
                                        // is deleted and the fetch time is updated with the
                                        // default type.
                                        canTrigger901(
                                            canTrigger = true,
                                            lastSyncedTime = it.response.lastOperationTimeInJson
                                        )
                                        updateLastSyncFetchedTime(
                                            SyncFetchType.SYNC_FETCH_DEFAULT
                                        )
                                        // The capsule goes back through error with the string
                                        // extra "111" and its attempt count and last attempt time
                                        // set to 0.
                                        error(
                                            syncItem.updateSyncItemData(
                                                stringExtra = "111",
                                                attempted = 0L,
                                                lastAttemptedOn = 0L
                                            
                                            )
                                        )
                                        // Leaves the success lambda, so success(syncItem) below is
                                        // not called for a fetch that returned events.
                                        return@getSyncItems
                                    }
                                }
                            }
                            if (syncItem.string_extra != "111") {
                                // Only reached when the event list was empty. A capsule already
                                // marked "111" by the branch above skips the exponential update.
                                updateLastSyncFetchedTime(SyncFetchType.SYNC_FETCH_EXPONENTIAL)
                            }
                            success(syncItem)
                        },
                        error = { handleSyncItemsFailure(it, syncItem, this, success, error) }
                    )
                else {
                    // The capsule is still reported as a success, so it counts as done even though
                    // nothing was fetched.
                    syncAdapter.commonNetworkSyncAdapter()
                        .sendLog("Last sync fetched time is within 2 minutes, skipping SYNC_GET_SYNC_ITEMS")
                    success(syncItem)
                }
            }
        }
    }

    internal suspend fun insertSyncPreference(syncPreference: SyncPreferences) {
        sharedDatabase.invoke { insertSyncPreference(it, syncPreference) }
    }

    /**
     * With canTrigger true the stored last_triggered_901 entry is removed. Otherwise it is written
     * with a 0 value and the given time as text.
     */
    private suspend fun canTrigger901(canTrigger: Boolean, lastSyncedTime: String? = null) {
        when {
            canTrigger -> deleteSyncPreferenceByKey("last_triggered_901")
            else -> insertSyncPreference(
                DbUtil.syncPreferenceModel(
                    "last_triggered_901", 0L, lastSyncedTime.toString()
                )
            )
        }
    }

    private suspend fun deleteSyncPreferenceByKey(key: String) {
        sharedDatabase.invoke { deleteSyncPreferenceByKey(it, key) }
    }

    /**
     * Adds one hour up to a cap of 24. For example, 5 gives 6, 23 gives 24, and 24 or 30 give 24.
     */
    internal fun getExponentialHours(currentValue: Int): Int {
        return if (currentValue < 24) {
            currentValue + 1
        } else {
            24
        }
    }

    /**
     * DEFAULT is written after a fetch that returned events. EXPONENTIAL is written after an empty
     * fetch for a capsule not marked "111".
     */
    enum class SyncFetchType {
        SYNC_FETCH_DEFAULT,
        SYNC_FETCH_EXPONENTIAL
    }

    // True when the given timestamp is at most two minutes old
    fun isMinutesPassed(givenTimestamp: Long): Boolean {
        // The window is 2 * 60 * 1000 = 120000 ms. A timestamp in the future gives a negative
        // difference, which also returns true.
        val currentTimestamp = getCurrentTimeMillis()
        val millisecondsDiff = currentTimestamp - givenTimestamp
        val minutesInMillis = 2 * 60 * 1000
        return millisecondsDiff <= minutesInMillis
    }

    private suspend fun updateLastSyncFetchedTime(fetchType: SyncFetchType) {
        // The updater object is built with the fetch type and this repository and is then called
        // with the database handle.
        sharedDatabase.invoke { ZCommonSyncRepoImplLastSyncFetchedTimeUpdater(fetchType, this)(it) }
    }

    override suspend fun getShareSyncItems(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The true argument asks for the shared event request. It is fetched with a limit of 4 and
        // reported with isShared true.
        val request = syncAdapter.commonNetworkSyncAdapter().getEventRequest(true)
        networkAdapter.getCommonNetworkAdapter().getShareSyncItems(
            eventRequest = request!!,
            limit = 4,
            success = {
                syncAdapter.commonNetworkSyncAdapter().syncItemsFetchSuccess(
                    response = it.response,
                    isShared = true
                )
                success(syncItem)
            },
            error = { handleShareSyncItemsFailure(it, syncItem, this, success, error) }
        )
    }

    override suspend fun getInstallationId(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Failures go to a separate four-argument getInstallationId that takes the failure first,
        // not back into this method.
        networkAdapter.getCommonNetworkAdapter().getInstallationId(
            success = {
                syncAdapter.commonNetworkSyncAdapter().installationIdFetchSuccess(installationResponse = it.response)
                success(syncItem)
            },
            error = { getInstallationId(it, syncItem, success, error) }
        )
    }

    override suspend fun getMigrationStatus(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Failures likewise go to a four-argument getMigrationStatus overload.
        networkAdapter.getCommonNetworkAdapter().getMigrationStatus(
            success = {
                syncAdapter.commonNetworkSyncAdapter().getMigrationStatusSuccess(it.response)
                success(syncItem)
            },
            error = { getMigrationStatus(it, syncItem, success, error) }
        )
    }

    override suspend fun getSyncState(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A null registration id makes the !! below throw a NullPointerException before any
        // request is sent.
        val registrationId =
            syncAdapter.commonNetworkSyncAdapter().getSyncRegistrationId()
        networkAdapter.getCommonNetworkAdapter().getSyncState(
            registrationId = registrationId!!,
            success = {
                syncAdapter.commonNetworkSyncAdapter().syncStateFetchSuccess(it.response)
                success(syncItem)
            },
            error = { handleSyncStateFailure(it, syncItem, this, success, error) }
        )
    }

    override suspend fun getUserForId(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The resource id comes from the capsule's string extra. When it is missing, the capsule
        // is reported as a success with an explanatory string extra.
        val resourceId = syncItem.string_extra
        if (resourceId == null) {
            val updatedSyncItem = syncItem.updateSyncItemData(
                stringExtra = "Resource ID is null for SYNC_GET_USER_FOR_ID"
            
            )
            success(updatedSyncItem)
            return
        }

        networkAdapter.getCommonNetworkAdapter().getUserForId(
            resourceId = resourceId,
            success = {
                syncAdapter.commonNetworkSyncAdapter().getUserForIdSuccess(
                    resoureId = resourceId,
                    response = it.response
                )
                success(syncItem)
            },
            error = { handleUserForIdFailure(it, syncItem, this, success, error) }
        )
    }

    override suspend fun getUserProfilePicture(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Requests the "thumb" size for the user id from getZUId. A null id throws a
        // NullPointerException at the !!.
        networkAdapter.getCommonNetworkAdapter().getProfilePic(
            id = syncAdapter.commonNetworkSyncAdapter().getZUId()!!,
            fs = "thumb",
            success = {
                syncAdapter.commonNetworkSyncAdapter().profilePicFetchSuccess(it.response)
                success(syncItem)
            },
            error = { handleUserProfilePictureFailure(it, syncItem, this, success, error) }
        )
    }

    override suspend fun startMigration(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        networkAdapter.getCommonNetworkAdapter().startMigration(
            success = {
                syncAdapter.commonNetworkSyncAdapter().startMigrationSuccess(it.response)
                success(syncItem)
            },
            error = { ZCommonSyncRepoImplStartMigrationError(syncItem, this, success, error)(it) }
        )
    }

    override suspend fun emptyTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The capsule's added_on value is sent as the request time.
        networkAdapter.getCommonNetworkAdapter().emptyTrash(
            requestTime = syncItem.added_on,
            success = {
                syncAdapter.commonNetworkSyncAdapter().emptyTrashSuccess(it.response)
                success(syncItem)
            },
            error = { emptyTrash(it, syncItem, success, error) }
        )
    }

    override suspend fun getAllConflicts(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val limit = 30
        val sort = "-Notecard.LastModifiedTime"
        val view = "Notecard.Grid"
        val fetchRelatedEntities = true
        // Clamps a negative start index to 0, so -1 pages from 0 while 60 is kept. Each call
        // fetches at most 30 conflicts from that offset.
        val index = if (syncItem.start_index.toInt() < 0) {
            0
        } else {
            syncItem.start_index.toInt()
        }
        networkAdapter.getCommonNetworkAdapter().getAllConflicts(
            limit = limit,
            sortColumn = sort,
            viewType = view,
            saveState = fetchRelatedEntities,
            offset = index,
            success = {
                syncAdapter.commonNetworkSyncAdapter().getAllConflictsSuccess(syncItem, it.response)
                success(syncItem)
            },
            error = { getAllConflicts(it, syncItem, success, error) }
        )
    }

    override suspend fun getRecentlyAccessedSyncItems(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val request =
            syncAdapter.commonNetworkSyncAdapter().getEventRequestForLastAccessedItems()
        networkAdapter.getCommonNetworkAdapter().getRecentlyAccessedSyncItems(
            eventRequest = request!!,
            success = {
                syncAdapter.commonNetworkSyncAdapter()
                    .syncItemsFetchSuccessForLastAccessedItems(it.response)
                success(syncItem)
            },
            error = { getRecentlyAccessedSyncItems(it, syncItem, success, error) }
        )
    }

    override suspend fun updateRecentlyAccessedItems(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val request =
            syncAdapter.commonNetworkSyncAdapter().getAccessTimeRequest(syncItem = syncItem)
        // A null request or an empty resource list finishes at once with success and sends
        // nothing.
        if (request?.resources.isNullOrEmpty()) {
            success(syncItem)
        } else {
            // Sends at most 100 resources per request. For example, 250 resources become requests
            // of 100, 100 and 50.
            val chunkSize = 100
            val resourceChunks = request?.resources?.chunked(chunkSize) ?: return
            // Each chunk has its own callbacks, so success or error can be called once per chunk
            // for the same capsule.
            for (resourceChunk in resourceChunks) {
                val requestChunk = APIAccessTimeRequest(resourceChunk)
                networkAdapter.getCommonNetworkAdapter().updateLastAccessedTime(
                    accessTimeRequest = requestChunk,
                    success = {
                        syncAdapter.commonNetworkSyncAdapter().updateRecentlyAccessedItemsSuccess(
                            accessTimeRequest = requestChunk,
                            successResponse = it
                        )
                        success(syncItem)
                    },
                    error = { ZCommonSyncRepoImplRecentlyAccessedError(syncItem, this, success, error)(it) }
                )

            }
        }
    }

    private suspend fun moveFromTrash(
        restoreRequest: RestoreRequest,
        isGroup: Boolean,
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Shared by the note and group restores. isGroup is forwarded to both result handlers so
        // they can tell the two apart.
        networkAdapter.getCommonNetworkAdapter().moveFromTrash(
            restoreRequest = restoreRequest,
            success = { moveFromTrashSuccess(it, syncItem, this, success, isGroup) },
            error = { moveFromTrashFailure(it, syncItem, this, success, error, isGroup) }
        )
    }

    override suspend fun moveNoteFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A null request, or any entry with a null or empty resourceId or destinationId, sends the
        // capsule to error and makes no network call.
        val restoreRequest = syncAdapter.commonNetworkSyncAdapter().getNoteRestoreRequest(syncItem)
        if (restoreRequest == null) {
            val updatedSyncItem = syncItem.updateSyncItemData(
                stringExtra = "Restore Request is null"
            
            )
            error(updatedSyncItem)
            return
        }

        // A null resourceIds list counts as empty and passes the check. The return inside forEach
        // leaves moveNoteFromTrash itself, because forEach is inline.
        restoreRequest.resourceIds.orEmpty().forEach {
            if (it.resourceId.isNullOrEmpty() || it.destinationId.isNullOrEmpty()) {
                val updatedSyncItem = syncItem.updateSyncItemData(
                    stringExtra = "ResourceId or DestinationId is null"
                
                )
                error(updatedSyncItem)
                return
            }
        }
        moveFromTrash(
            restoreRequest = restoreRequest,
            isGroup = false,
            syncItem = syncItem,
            success = success,
            error = error
        )
    }

    override suspend fun moveNoteGroupFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Runs the same checks as moveNoteFromTrash, but on the group restore request, and
        // restores with isGroup true.
        val restoreRequest = syncAdapter.commonNetworkSyncAdapter().getGroupRestoreRequest(syncItem)
        if (restoreRequest == null) {
            val updatedSyncItem = syncItem.updateSyncItemData(
                stringExtra = "Restore Request is null"
            
            )
            error(updatedSyncItem)
            return
        }

        restoreRequest.resourceIds.orEmpty().forEach {
            if (it.resourceId.isNullOrEmpty() || it.destinationId.isNullOrEmpty()) {
                val updatedSyncItem = syncItem.updateSyncItemData(
                    stringExtra = "ResourceId or DestinationId is null"
                
                )
                error(updatedSyncItem)
                return
            }
        }
        moveFromTrash(
            restoreRequest = restoreRequest,
            isGroup = true,
            syncItem = syncItem,
            success = success,
            error = error
        )
    }

    override suspend fun registerDevice(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A null register request fails the capsule at once, with the reason in its string extra.
        val request = syncAdapter.commonNetworkSyncAdapter().getRegisterDeviceRequest()
        if (request == null) {
            val updatedSyncItem = syncItem.updateSyncItemData(
                stringExtra = "Register Device Request is null"
            
            )
            error(updatedSyncItem)
            return
        }
        networkAdapter.getCommonNetworkAdapter().registerDevice(
            registerRequest = request,
            success = { RegisterDeviceSuccessHandler(success, syncItem, this)(it) },
            error = { RegisterDeviceFailureHandler(syncItem, this, success, error)(it) }
        )
    }

    override suspend fun registerSync(
        syncItem: SYNC_CAPSULE,
        getSyncItemsBySyncTypeAndStatus: suspend (syncType: Long, status: Long) -> List<SYNC_CAPSULE>,
        updateSyncItem: suspend (SYNC_CAPSULE) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // An existing registration id settles the capsule with no request. A null answer counts as
        // not registered.
        if (syncAdapter.commonNetworkSyncAdapter().isRegistrationIdAvailable() == true) {
            success(syncItem)
        } else {
            val request = syncAdapter.commonNetworkSyncAdapter().getRegisterSyncRequest()
            // The success handler also gets the lookup by sync type and status and the
            // updateSyncItem callback, along with the capsule and this repository.
            networkAdapter.getCommonNetworkAdapter().registerSync(
                syncRegisterRequest = request!!,
                success = { RegisterSyncSuccessHandler(success, syncItem, this, getSyncItemsBySyncTypeAndStatus, updateSyncItem)(it) },
                error = { ZCommonSyncRepoImplRegisterSyncError(syncItem, this, success, error)(it) }
            )
        }
    }

    override suspend fun migrateOfflineClient(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // With no string_extra the item is reported through success with an errorFeatures note, so
        // it is not retried.
        val resourceId = syncItem.string_extra
        if (resourceId == null) {
            val updatedSyncItem = syncItem.updateSyncItemData(
                stringExtra = "Resource ID is null for offline client migration"
            )
            success(updatedSyncItem)
            return
        }

        // The string extra is sent as the filter, and the response is handed to the note card sync
        // adapter, not the common one.
        networkAdapter.getCommonNetworkAdapter().migrateOfflineClient(
            filter = resourceId,
            success = {
                syncAdapter.noteCardSyncAdapter().noteCardFetchedSuccess(it.response)
                success(syncItem)
            },
            error = { migrateOfflineClient(it, syncItem, this, success, error) }
        )
    }
}
